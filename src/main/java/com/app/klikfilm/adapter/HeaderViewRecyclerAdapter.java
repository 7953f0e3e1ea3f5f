/*
 * Places its header views at positions 0 to headers.size()-1 and the wrapped adapter's rows after
 * them, shifting every wrapped position by the header count in both directions. An observer on the
 * wrapped adapter relays its changes with that shift. Each header gets its own view type, so
 * onCreateViewHolder can hand back the header view itself.
 */
package com.app.klikfilm.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above its rows.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header i gets view type HEADER_TYPE_BASE + i, counting up from the lowest int.
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter wrapped;
    private final List<View> headers = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a wrapped change at position 0 is reported at position 2.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are relayed as a full refresh, not as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // The new header's index is also its position, just above the wrapped rows.
        notifyItemInserted(headers.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, position 1 gives type HEADER_TYPE_BASE + 1, and position 5 asks the
        // wrapped adapter for its position 3.
        return position < headers.size() ? HEADER_TYPE_BASE + position : wrapped.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            View header = headers.get(viewType - HEADER_TYPE_BASE);
            // Gives a header without layout params the full width and its own height.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding; their holder wraps the header view as it is.
        if (position >= headers.size()) {
            wrapped.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrapped.getItemCount();
    }
}
