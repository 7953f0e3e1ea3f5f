/*
 * Lists HistoryPojo entries in list_item_history_point rows, showing each entry's date, name and
 * point value as text without reformatting them. A tap anywhere on the row's container goes to the
 * HistoryItemClickListener set on the adapter. The base listener handed to each holder is separate
 * from that callback.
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
import com.app.klikfilm.models.testModel.HistoryPojo;

import net.klikfilm.app.R;

public class HistoryPointAdapter extends BaseRecyclerViewAdapter<HistoryPojo, HistoryPointAdapter.ViewHolder> {
    private HistoryItemClickListener itemClickListener;

    public HistoryPointAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new ViewHolder(view, onItemClickListener);
    }

    /**
     * The callback is read at tap time, so one set after binding still applies; while it is null,
     * taps are ignored.
     */
    public void setItemClickListener(HistoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // PointHistoryAdapter inflates this same layout and binds the same three text ids.
        return R.layout.list_item_history_point;
    }

    public class ViewHolder extends BaseItemViewHolder<HistoryPojo> {
        @BindView(R.id.tv_date_item_history_point)
        TextView date;
        @BindView(R.id.tv_name_item_history_point)
        TextView name;
        @BindView(R.id.tv_point_item_history_point)
        TextView point;
        @BindView(R.id.ll_list_item_history)
        LinearLayout background;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(final HistoryPojo item) {
            // The values go straight to setText, so they appear exactly as the HistoryPojo
            // supplies them.
            date.setText(item.getDate());
            name.setText(item.getName());
            point.setText(item.getPoint());
            // The click listener is set again on every bind, so a recycled row reports its current
            // item and not an earlier one.
            background.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            });
        }
    }
}
