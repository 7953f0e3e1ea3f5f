/*
 * Shows movies three to a row. Each adapter item is a list of VideoDetail, and its first three
 * entries fill the row's three thumbnail and title slots. onCreateViewHolder fixes the thumbnail
 * heights once per holder. onBindViewHolder fills slots 0 to 2 through setVideoItemInfo, which
 * hides any slot that has no movie. A tapped thumbnail reaches the VideoItemClickListener as a
 * VideoItem that carries the movie's id and title.
 */
package com.app.klikfilm.adapter.thematic.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.adapter.VideoItemClickListener;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.SizeUtility;

import java.util.ArrayList;
import java.util.List;

import net.klikfilm.app.R;

public class ThematicMoviesAdapter extends RecyclerView.Adapter<ThematicMoviesAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setItems. setItems stores the caller's list
     * itself and needs it to be non-null, because getItemCount calls size on it.
     */
    private List<List<VideoDetail>> items = new ArrayList<>();
    private VideoItemClickListener itemClickListener;

    public void setItems(List<List<VideoDetail>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The position must lie within the list, or List.get throws.
     */
    public List<VideoDetail> getItemAt(int position) {
        return items.get(position);
    }

    public void setItemClickListener(VideoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail1;
        public ImageView thumbnail2;
        public ImageView thumbnail3;
        public TextView title1;
        public TextView title2;
        public TextView title3;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail1 = itemView.findViewById(R.id.thumb_1);
            thumbnail2 = itemView.findViewById(R.id.thumb_2);
            thumbnail3 = itemView.findViewById(R.id.thumb_3);
            title1 = itemView.findViewById(R.id.desc_1);
            title2 = itemView.findViewById(R.id.desc_2);
            title3 = itemView.findViewById(R.id.desc_3);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_movie_3, parent, false);

        // Only the height, size[1], is forced; the widths stay as the layout sets them.
        // requestLayout makes the in-place change to the params take effect.
        int[] size = SizeUtility.getinstance(context).get3ColumnThumbSize();
        ViewHolder vh = new ViewHolder(itemView);
        vh.thumbnail1.getLayoutParams().height = size[1];
        vh.thumbnail1.requestLayout();

        vh.thumbnail2.getLayoutParams().height = size[1];
        vh.thumbnail2.requestLayout();

        vh.thumbnail3.getLayoutParams().height = size[1];
        vh.thumbnail3.requestLayout();

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<VideoDetail> videoItems = getItemAt(position);

        // Entries past the third are never shown, and an empty list hides all three slots.
        setVideoItemInfo(holder, videoItems, 0);
        setVideoItemInfo(holder, videoItems, 1);
        setVideoItemInfo(holder, videoItems, 2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The items parameter is the row's list, not the adapter's field. A row list of two movies
     * fills slots 0 and 1 and hides slot 2.
     */
    private void setVideoItemInfo(ViewHolder holder, List<VideoDetail> items, int position) {
        ImageView imageView = getImageView(holder, position);
        TextView textView = getTextView(holder, position);

        // Only positions 0 to 2 map to views; any other position has nothing to fill.
        if (imageView == null || textView == null)  {
            return;
        }

        if (position < items.size()) {
            VideoDetail videoItem = items.get(position);
            ImageLoader.display(holder.itemView.getContext(), imageView, videoItem.getThumbnail().getSize_380x543());
            // Replaced on each bind and captures this slot's movie, so a reused holder reports the
            // movie it now shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyListener(view, videoItem);
                }
            });
            textView.setText(videoItem.getTitle());

            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots stay
            // where they are.
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Only the id and title are copied into the new VideoItem; its other fields keep the values
     * VideoItem's constructor gives them.
     */
    private void notifyListener(View view, VideoDetail item) {
        if (itemClickListener != null) {
            // the listener takes the list's item type: the tapped movie's id and title
            VideoItem tapped = new VideoItem();
            tapped.id = item.getId();
            tapped.title = item.getTitle();
            itemClickListener.onItemClick(view, tapped);
        }
    }

    /**
     * Maps slot 0, 1 or 2 to its thumbnail view and returns null for any other slot; getTextView
     * does the same for titles.
     */
    private ImageView getImageView(ViewHolder holder, int position) {
        switch (position) {
            case 0:
                return holder.thumbnail1;
            case 1:
                return holder.thumbnail2;
            case 2:
                return holder.thumbnail3;
            default:
                return null;
        }
    }

    private TextView getTextView(ViewHolder holder, int position) {
        switch (position) {
            case 0:
                return holder.title1;
            case 1:
                return holder.title2;
            case 2:
                return holder.title3;
            default:
                return null;
        }
    }
}
