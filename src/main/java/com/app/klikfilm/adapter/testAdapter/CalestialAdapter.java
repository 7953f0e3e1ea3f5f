/*
 * Shows MoviePojo items as poster tiles, inflating list_item_calestial_movie for every view type.
 * Each holder reads the movie size once from SizeUtility when it is built, then reuses it on every
 * bind to size the thumbnail and title. bind loads the poster with ImageLoader and sets the title.
 * A tap on the tile container goes to the CalestialItemClickListener set on the adapter, not to
 * the base listener that is passed into the holder.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.content.Context;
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
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.testModel.MoviePojo;
import com.app.klikfilm.util.ImageLoader;
import com.app.klikfilm.util.SizeUtility;

import net.klikfilm.app.R;

public class CalestialAdapter extends BaseRecyclerViewAdapter<MoviePojo, CalestialAdapter.ViewHolder> {
    private CalestialItemClickListener itemClickListener;

    public CalestialAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new ViewHolder(view, onItemClickListener);
    }

    /**
     * The field is read when a tap happens, not when a row is bound, so a listener set after
     * binding still receives clicks; with none set, taps are ignored.
     */
    public void setItemClickListener(CalestialItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_calestial_movie;
    }

    public class ViewHolder extends BaseItemViewHolder<MoviePojo> {
        @BindView(R.id.desc_1)
        TextView title;
        @BindView(R.id.thumb_1)
        ImageView thumb;
        @BindView(R.id.premier_indicator)
        ImageView ivIndicator;
        @BindView(R.id.ll_movie)
        LinearLayout llCalestial;

        int apxWidth;
        int apxHeight;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            // The first element is taken as the width and the second as the height.
            int[] sizes = SizeUtility.getinstance(context).getMovieSize();
            this.apxWidth = sizes[0];
            this.apxHeight = sizes[1];
        }

        @Override
        public void bind(final MoviePojo item) {
            // Trims the thumbnail to 45 px narrower and 64 px shorter than the movie size; for
            // example, 300 by 450 becomes 255 by 386. FrameLayout params mean the thumbnail's
            // parent must be a FrameLayout.
            FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams(apxWidth - 45, apxHeight - 64);
            thumbParams.gravity = Gravity.CENTER;
            thumb.setLayoutParams(thumbParams);
            // Gives the title the same width as the thumbnail, so long titles wrap under the
            // poster instead of running wider.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(apxWidth - 45, ViewGroup.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(titleParams);

            ImageLoader.display(itemView.getContext(), thumb, item.getFoto());
            title.setText(item.getJudul());
            // The listener is replaced on every bind, so a recycled holder always reports the item
            // it currently shows.
            llCalestial.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            });
        }
    }
}
