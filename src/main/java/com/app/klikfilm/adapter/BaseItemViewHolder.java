package com.app.klikfilm.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.klikfilm.listener.OnItemClickListener;

import butterknife.ButterKnife;

/**
 * A row of a BaseRecyclerViewAdapter: binds its views, and reports a tap on the row to the
 * adapter's listener with its position.
 */
public abstract class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {

    protected OnItemClickListener onItemClickListener;

    public BaseItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> {
            if (this.onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                this.onItemClickListener.onItemClick(view, getAdapterPosition());
            }
        });
    }

    public abstract void bind(T item);
}
