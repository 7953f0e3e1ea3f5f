/*
 * Shows VideoItem movies as cells with a thumbnail, a title and an indicator for TVOD access. Each
 * ViewHolder reads the movie cell size once when it is created. bind sizes the thumbnail and title
 * from that size, loads the size_380x543 thumbnail and sends thumbnail taps to the
 * VideoItemClickListener given through setItemClickListener. That listener is separate from the
 * base onItemClickListener that each holder receives.
 */
package com.app.klikfilm.adapter.thematic.movie;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.adapter.VideoItemClickListener;
import com.app.klikfilm.http.pojo.VideoItem;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.SizeUtility;

import net.klikfilm.app.R;

public class ThematicAdapter extends BaseRecyclerViewAdapter<VideoItem, ThematicAdapter.ViewHolder> {

    /**
     * Read when a thumbnail is tapped, not when a row is bound, so setting it after rows are bound
     * still takes effect. While it is null, taps are ignored.
     */
    private VideoItemClickListener itemClickListener;

    public ThematicAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_movie_thematic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType), onItemClickListener);
    }

    public void setItemClickListener(VideoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends BaseItemViewHolder<VideoItem> {

        /**
         * Cell width and height from SizeUtility.getMovieSize, indices 0 and 1. bind uses them as
         * pixel sizes.
         */
        int apxWidth, apxHeight;
        @BindView(R.id.thumb_1)
        ImageView thumb;
        @BindView(R.id.desc_1)
        TextView title;
        @BindView(R.id.premier_indicator)
        ImageView ivIndicator;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            int[] size = SizeUtility.getinstance(context).getMovieSize();
            this.apxWidth = size[0];
            this.apxHeight = size[1];
        }

        @Override
        public void bind(VideoItem item) {
            // The thumbnail is 45 narrower and 64 shorter than the cell and is centered, so a
            // 300x480 cell gives a 255x416 image. These params types assume thumb sits in a
            // FrameLayout and title in a LinearLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) apxWidth - 45, (int) apxHeight - 64);
            params.gravity = Gravity.CENTER;

            thumb.setLayoutParams(params);

            LinearLayout.LayoutParams textLayoutParam = new LinearLayout.LayoutParams(
                    (int) apxWidth - 45, LinearLayout.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(textLayoutParam);

            // "TVOD" in any letter case shows the indicator; any other or empty access hides it.
            if (!TextUtils.isEmpty(item.getAccess())) {
                ivIndicator.setVisibility(item.getAccess().equalsIgnoreCase("TVOD") ? View.VISIBLE : View.GONE);
            } else {
                ivIndicator.setVisibility(View.GONE);
            }

            ImageLoader.display(itemView.getContext(), thumb, R.color.colorPlaceHolderImage, item.thumbnail.size_380x543);

            // Set on every bind so that a reused holder reports the movie it now shows, not the
            // one it showed before.
            thumb.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, item);
                }
            });

            title.setText(item.getTitle());
        }
    }
}
