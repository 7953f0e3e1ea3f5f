/*
 * Shows PointHistory records in the same list_item_history_point layout that HistoryPointAdapter
 * uses. bind converts the record's date with UnixFormat and adds a " pts" suffix to the point
 * count. The adapter adds no click callback of its own; holders get only the base listener.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.PointHistory;
import com.app.klikfilm.util.UnixFormat;

import net.klikfilm.app.R;

public class PointHistoryAdapter extends BaseRecyclerViewAdapter<PointHistory, PointHistoryAdapter.PointViewHolder> {
    public PointHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new PointViewHolder(view, onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_history_point;
    }

    public class PointViewHolder extends BaseItemViewHolder<PointHistory> {
        @BindView(R.id.tv_date_item_history_point)
        TextView tvTimestamp;
        @BindView(R.id.tv_name_item_history_point)
        TextView tvTransName;
        @BindView(R.id.tv_point_item_history_point)
        TextView tvPoint;

        public PointViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(PointHistory item) {
            // The date goes through UnixFormat.changeFormat before display, instead of being shown
            // as the model returns it.
            tvTimestamp.setText(UnixFormat.changeFormat(item.getDate()));
            tvTransName.setText(item.getDesc());
            // String concatenation adds the unit, so a value of 150 shows as "150 pts".
            tvPoint.setText(item.getPts() + " pts");
        }
    }
}
