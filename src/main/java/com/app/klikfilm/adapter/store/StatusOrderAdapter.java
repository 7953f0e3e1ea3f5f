/*
 * Lists the delivery status steps of a Tracking as timeline rows, each with a bullet and a line.
 * The base adapter binds the item first. onBindViewHolder then tints the bullet and line of
 * position 0 with color_ed3237.
 */
package com.app.klikfilm.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.klikfilm.adapter.BaseItemViewHolder;
import com.app.klikfilm.adapter.BaseRecyclerViewAdapter;
import com.app.klikfilm.listener.OnItemClickListener;
import com.app.klikfilm.models.store.Tracking;

import net.klikfilm.app.R;

public class StatusOrderAdapter extends
        BaseRecyclerViewAdapter<Tracking.StatusDelivery, StatusOrderAdapter.ViewHolder> {


    public StatusOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_order, parent, false);
        return new StatusOrderAdapter.ViewHolder(v, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Position 0 is the first status in the adapter's data order. The bullet and line are
        // found with findViewById on each bind, so the layout must contain R.id.bullet and
        // R.id.line, or the tint calls throw NullPointerException.
        if (position == 0) {
            View bullet = holder.itemView.findViewById(R.id.bullet);
            View line = holder.itemView.findViewById(R.id.line);
            bullet.setBackgroundTintList(context.getResources().getColorStateList(R.color.color_ed3237));
            line.setBackgroundColor(context.getResources().getColor(R.color.color_ed3237));
        }
    }

    static class ViewHolder extends BaseItemViewHolder<Tracking.StatusDelivery> {

        @BindView(R.id.tv_status)
        TextView tvDate;
        @BindView(R.id.tv_status_description)
        TextView tvStatus;
        @BindView(R.id.tv_status_time)
        TextView tvTime;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(Tracking.StatusDelivery item) {
            // tvDate, bound to R.id.tv_status, gets the status. tvTime gets the date, and tvStatus
            // gets the status text.
            tvDate.setText(item.getStatus());
            tvTime.setText(item.getDate());
            tvStatus.setText(item.getStatusText());
        }
    }
}
