/*
 * Reshapes response and model objects into the lists that list views consume, with no state of its
 * own. The banner overloads return a list taken straight from the source. The highlight and
 * hashtag overloads collect or wrap HighlightSummary objects. getHomeData builds one summary, and
 * convertToThematicMovieList cuts a flat movie list into rows of NUM_OF_MOVIE_COLUMN items.
 */
package com.app.klikfilm.util;

import com.app.klikfilm.http.pojo.HLResponse;
import com.app.klikfilm.http.pojo.HighlightSummary;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.models.HighlightVideo;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.highlight.Highlight;
import com.app.klikfilm.models.highlight.HighlightCategory;

import java.util.ArrayList;
import java.util.List;

public class DataConverterHelper {
    /**
     * Sets the row width in convertToThematicMovieList, so changing it changes both the row count
     * and the row contents.
     */
    public static final int NUM_OF_MOVIE_COLUMN = 3;

    /**
     * Returns the same list instance, unchanged and as a raw List.
     */
    public static List getHomeMovieBannerList(List<VideoItem> data) {
        return data;
    }

    /**
     * Reads data.data.banner directly, so a null response or a null data field throws
     * NullPointerException.
     */
    public static List getHomeMovieBannerList(HLResponse data) {
        return data.data.banner;
    }

    public static List getHomeMovieBannerList(Highlight data) {
        return data.getBanner();
    }

    public static List<HighlightSummary> getHomeMovieHighlightList(HLResponse data) {
        List<HighlightSummary> list = new ArrayList<>();
        // Keeps the source order and adds exactly one entry per wrapper, even when its summary
        // field is null.
        for (HLResponse.HighlightSummaryWrapper item : data.data.highlight) list.add(item.summary);
        return list;
    }

    public static List<HighlightSummary> getHomeMovieHighlightList(List<HighlightCategory> data) {
        List<HighlightSummary> list = new ArrayList<>();
        for (HighlightCategory item : data) list.add(item.summary);
        return list;
    }

    public static List<HighlightSummary> getHomeMovieHighlightList(HighlightVideo data) {
        List<HighlightSummary> list = new ArrayList<>();
        // Always yields a one-element list. Its id and title come from getGeneral().getCategory(),
        // and its videos come from getContent().
        list.add(new HighlightSummary(data.getGeneral().getCategory().getId(), data.getGeneral().getCategory().getTitle(), data.getContent()));
        return list;
    }

    /**
     * The hashtag overloads wrap the content in a one-element list under a caller-supplied id and
     * title, rather than one taken from the data.
     */
    public static List<HighlightSummary> getHashtagVideo(int id, String title, HighlightVideo data) {
        List<HighlightSummary> list = new ArrayList<>();
        list.add(new HighlightSummary(id, title, data.getContent()));
        return list;
    }

    public static List<HighlightSummary> getHashtagVideo(int id, String title, List<VideoItem> data) {
        List<HighlightSummary> list = new ArrayList<>();
        list.add(new HighlightSummary(id, title, data));
        return list;
    }

    /**
     * This overload never sets id, so the summary keeps whatever default HighlightSummary gives
     * it.
     */
    public static HighlightSummary getHomeData(String title, List<VideoItem> data) {
        HighlightSummary summary = new HighlightSummary();
        summary.title = title;
        summary.content = data;
        return summary;
    }

    public static HighlightSummary getHomeData(int id, String title, List<VideoItem> data) {
        HighlightSummary summary = new HighlightSummary();
        summary.id = id;
        summary.title = title;
        summary.content = data;
        return summary;
    }

    public static List<List<VideoDetail>> convertToThematicMovieList(List<VideoDetail> movies) {
        List<List<VideoDetail>> output = new ArrayList<>();
        int length = movies.size();
        int numOfItem = NUM_OF_MOVIE_COLUMN;
        // Ceiling division. With 7 movies and 3 columns, (7 + 2) / 3 = 3 rows: indices 0-2, 3-5
        // and 6. An empty list gives 0 rows and an empty output.
        int numOfRow = (length + numOfItem - 1) / numOfItem;
        for (int i = 0; i < numOfRow; i++) {
            int start = i * numOfItem;
            int end = start + numOfItem;
            List<VideoDetail> subList = new ArrayList<>();
            for (int j = start; j < end; j++) {
                // Stops the last row short when the list runs out, so only the final row can hold
                // fewer than NUM_OF_MOVIE_COLUMN items.
                if (j >= length) break;
                subList.add(movies.get(j));
            }
            output.add(subList);
        }
        return output;
    }
}
