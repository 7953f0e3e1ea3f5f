/*
 * Shows a series' details and the episodes of its first season. start passes the series id and a
 * thumbnail string as extras. onCreate shows the thumbnail at once and then asks VideoPresenter
 * for the series through an anonymous DataView, whose showData fills the bound text views and
 * builds one episode row per video. Tapping a row opens NewVideoDetailActivity, and the
 * description button switches between four lines and the full text.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.models.series.SeriesData;
import com.app.klikfilm.models.series.SeriesSeason;
import com.app.klikfilm.models.videodetail.Director;
import com.app.klikfilm.models.videodetail.Genre;
import com.app.klikfilm.models.videodetail.Producer;
import com.app.klikfilm.presenter.VideoPresenter;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.view.CustomTextView;
import com.app.klikfilm.view.DataView;
import com.app.klikfilm.widget.AspectRatioImageView;

import java.util.List;

import net.klikfilm.app.R;

public class SeriesActivity extends SearchTopBarActivity {

    /**
     * The extra keys are the class's simple name and that name plus ".thumb", and onCreate reads
     * them back with the same keys.
     */
    public static void start(Context context,int seriesId, String thumbnail) {
        Intent starter = new Intent(context, SeriesActivity.class);
        starter.putExtra(SeriesActivity.class.getSimpleName(), seriesId);
        starter.putExtra(SeriesActivity.class.getSimpleName() + ".thumb", thumbnail);
        context.startActivity(starter);
    }

    @BindView(R.id.movie_thumbnail) AspectRatioImageView movieThumb;
    @BindView(R.id.movie_title) CustomTextView movieTitle;
    @BindView(R.id.movie_description) CustomTextView movieDescTv;
    @BindView(R.id.movie_description_more_btn) CustomTextView movieDescMoreBtn;
    @BindView(R.id.movie_category) CustomTextView movieCategory;
    @BindView(R.id.movie_director) CustomTextView movieDirector;
    @BindView(R.id.movie_producer) CustomTextView movieProducer;
    @BindView(R.id.movie_production_house) CustomTextView movieProduction;
    @BindView(R.id.related_movie_thumbnail_container) ViewGroup relatedMovieContainer;

    private String moreStr;
    private String lessStr;

    VideoPresenter presenter;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoPresenter();
        // A missing id reads as 0 and a missing thumbnail as null, which is handed to ImageLoader
        // as it is.
        int series_id = getIntent().getIntExtra(SeriesActivity.class.getSimpleName(), 0);
        String thumbnail = getIntent().getStringExtra(SeriesActivity.class.getSimpleName() + ".thumb");
        ImageLoader.display(this, movieThumb, thumbnail);
        initResources(getResources());
        loadData(series_id);
    }


    @Override protected int getActivityLayoutResId() {
        return R.layout.activity_series;
    }

    /**
     * When the button shows the uppercase "more" label, the description grows to its current line
     * count and the label becomes "less"; otherwise the description returns to four lines.
     */
    @OnClick(R.id.movie_description_more_btn) void onMovieDescriptionMoreButtonClick() {
        if (movieDescMoreBtn.getText().equals(moreStr)) {
            movieDescTv.setMaxLines(movieDescTv.getLineCount());
            movieDescTv.setLines(movieDescTv.getLineCount());
            movieDescMoreBtn.setText(lessStr);
        } else {
            movieDescTv.setLines(4);
            movieDescMoreBtn.setText(moreStr);
        }
    }

    /**
     * Both labels are stored uppercased, and the click handler compares the button text with them
     * to decide which way to toggle.
     */
    private void initResources(Resources resources) {
        moreStr = resources.getString(R.string.more).toUpperCase();
        lessStr = resources.getString(R.string.less).toUpperCase();
    }

    private void loadData(int series_id) {
        // The view must be attached before getSeries so the result has somewhere to go; the
        // progress and error callbacks do nothing here.
        presenter.attachView(new DataView<SeriesData>() {
            @Override public void showData(SeriesData seriesData) {
                movieTitle.setText(seriesData.getGeneral().getSeries().getTitle());
                if (seriesData.getGeneral().getSeries().getSinopsis() != null) {
                    movieDescTv.setText(Html.fromHtml(seriesData.getGeneral().getSeries().getSinopsis()));
                }
                // Only the first genre, director and producer are shown, and only the first
                // season's episodes are listed. An empty list leaves its field as it is.
                if (!seriesData.getGeneral().getGenres().isEmpty())
                    movieCategory.setText(((Genre) seriesData.getGeneral().getGenres().get(0)).getTitle());
                if (!seriesData.getGeneral().getDirectors().isEmpty())
                    movieDirector.setText(((Director) seriesData.getGeneral().getDirectors().get(0)).getTitle());
                if (!seriesData.getGeneral().getProducers().isEmpty())
                    movieProducer.setText(((Producer) seriesData.getGeneral().getProducers().get(0)).getTitle());
                movieProduction.setText(seriesData.getGeneral().getPublisher().getTitle());
                if (!seriesData.getContent().getSeasons().isEmpty())
                    bindEpisodes(((SeriesSeason) seriesData.getContent().getSeasons().get(0)).getEpisodes());
            }

            @Override public void hideProgress() {
            }

            @Override public void showProgress() {
            }

            @Override public void isError(String error) {
            }

            @Override public Context getContext() {
                return SeriesActivity.this;
            }
        });
        // The request uses the stored telco code from preferences, not the SIM's code in telco.
        if (presenter.isViewAttached()) {
            presenter.getSeries("KFILM", getTelcoCode(), series_id);
        }
    }

    /**
     * Clears earlier rows first so a repeated call does not duplicate episodes, then shows the
     * container and inflates one row per video in list order.
     */
    public void bindEpisodes(List<VideoDetail> videoDetail){
        relatedMovieContainer.removeAllViews();
        relatedMovieContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < videoDetail.size(); i++) {
            View child = LayoutInflater.from(this).inflate(R.layout.list_item_episode, relatedMovieContainer, false);
            final ImageView relatedThumb = child.findViewById(R.id.iv_thumb);
            final CustomTextView txt_number = child.findViewById(R.id.tv_number_eps);
            final CustomTextView txt_title = child.findViewById(R.id.tv_title);
            final VideoDetail videoSeries = videoDetail.get(i);
            ImageLoader.display(this, relatedThumb, videoSeries.getThumbnail().getSize_480x360());
            // Example: an episode numbered 3 is labelled "Episode 3".
            txt_number.setText("Episode "+videoSeries.getNumber());
            txt_title.setText(videoSeries.getTitle());
            // videoSeries is captured for each row, so each listener opens its own row's episode
            // with that episode's id, subcategory id and custom value.
            child.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NewVideoDetailActivity.start(SeriesActivity.this, videoSeries.getId(), videoSeries.getSubcategory().getId(), videoSeries.getCustom());
                }
            });
            relatedMovieContainer.addView(child);
        }
    }
}
