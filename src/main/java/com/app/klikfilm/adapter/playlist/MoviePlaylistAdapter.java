/*
 * Shows a list of VideoDetail items as playlist rows, each with a thumbnail, a title and two menu
 * icons. The base adapter gets each row through getView with the layout from
 * getItemResourceLayout. Each ViewHolder's bind fills the row and hooks the two icons to the
 * adapter's PlaylistItemListener. The inherited onItemClickListener is passed to the base holder,
 * and the icon taps go to the separate PlaylistItemListener.
 */
package com.app.klikfilm.adapter.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.VideoDetail;
import com.app.klikfilm.util.ImageLoader;

import net.klikfilm.app.R;

public class MoviePlaylistAdapter extends BaseRecyclerViewAdapter<VideoDetail, MoviePlaylistAdapter.ViewHolder> {

    /**
     * Receives taps on the left and right icons. It may stay null, and then those taps do nothing.
     */
    private PlaylistItemListener listener;

    public MoviePlaylistAdapter(Context context) {
        super(context);
    }

    public void setListener(PlaylistItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.item_movie_playlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType), onItemClickListener);
    }

    public interface PlaylistItemListener {
        void onLeftMenuClick(VideoDetail item);
        void onRightMenuClick(VideoDetail item);
    }

    public class ViewHolder extends BaseItemViewHolder<VideoDetail> {

        @BindView(R.id.movie_thumbnail) ImageView thumbnail;
        @BindView(R.id.movie_title) TextView title;
        @BindView(R.id.smMenuViewLeft) ImageView buttonLeft;
        @BindView(R.id.smMenuViewRight) ImageView buttonRight;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(VideoDetail item) {

            // Loads the 480x360 thumbnail using the adapter's context. item.getThumbnail() must
            // not be null here.
            ImageLoader.display(MoviePlaylistAdapter.this.context,
                    thumbnail,
                    item.getThumbnail().getSize_480x360());
            title.setText(item.getTitle());

            // The listener field is read when the icon is tapped, not when the row is bound, so a
            // setListener call made after binding still takes effect. Each bind replaces the
            // previous click handler, so a recycled row reports the item it now shows.
            buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MoviePlaylistAdapter.this.listener != null)
                        MoviePlaylistAdapter.this.listener.onLeftMenuClick(item);
                }
            });

            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MoviePlaylistAdapter.this.listener != null)
                        MoviePlaylistAdapter.this.listener.onRightMenuClick(item);
                }
            });

        }

    }

}
