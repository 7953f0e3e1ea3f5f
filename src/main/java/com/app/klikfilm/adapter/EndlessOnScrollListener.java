package com.app.klikfilm.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when a downward scroll reaches the end of the list, once at a time:
 * mLoading holds until the subclass clears it.
 */
public abstract class EndlessOnScrollListener extends RecyclerView.OnScrollListener {
    protected boolean mLoading;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !mLoading && !recyclerView.canScrollVertically(1)) {
            mLoading = true;
            onLoadMore(recyclerView);
        }
    }

    public abstract void onLoadMore(RecyclerView recyclerView);
}
