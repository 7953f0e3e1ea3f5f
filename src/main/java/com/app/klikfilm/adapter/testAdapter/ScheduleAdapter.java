/*
 * Shows MoviePojo items as a schedule list in list_item_schedule rows, with a title, character and
 * time for each. Rows alternate between two background colours, chosen from the holder's adapter
 * position when it is bound. A tap on a row goes to the CalestialItemClickListener set on the
 * adapter, the same callback type the tile adapter uses.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.testModel.MoviePojo;

import net.klikfilm.app.R;

public class ScheduleAdapter extends BaseRecyclerViewAdapter<MoviePojo, ScheduleAdapter.ViewHolder> {
    private CalestialItemClickListener itemClickListener;

    public ScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new ViewHolder(view, onItemClickListener);
    }

    /**
     * The field is read at tap time, so a listener set after binding still applies; with none set,
     * taps are ignored.
     */
    public void setItemClickListener(CalestialItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_schedule;
    }

    public class ViewHolder extends BaseItemViewHolder<MoviePojo> {
        @BindView(R.id.tv_title_movie_schedule)
        TextView title;
        @BindView(R.id.tv_character_movie_schedule)
        TextView character;
        @BindView(R.id.tv_time_movie_schedule)
        TextView time;
        @BindView(R.id.ll_item_schedule)
        LinearLayout llSchedule;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(final MoviePojo item) {
            // Odd positions get color_161617 and even ones color_black, so positions 0, 1 and 2
            // are black, 161617 and black. A NO_POSITION value of -1 gives -1 % 2 == -1 and so
            // falls to black.
            if (getAdapterPosition() % 2 == 1) {
                llSchedule.setBackgroundResource(R.color.color_161617);
            } else {
                llSchedule.setBackgroundResource(R.color.color_black);
            }
            title.setText(item.getJudul());
            character.setText(item.getCharacter());
            time.setText(item.getTime());
            // The listener is replaced on each bind, so a recycled row always reports the item it
            // currently shows.
            llSchedule.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            });
        }
    }
}
