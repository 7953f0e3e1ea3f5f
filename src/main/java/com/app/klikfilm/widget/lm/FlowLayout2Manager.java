/*
 * A layout manager that places items left to right and starts a new row when the next item would
 * pass the right padding. Each layout pass scraps every view and lays out all adapter items again;
 * it defines no scrolling.
 */
package com.app.klikfilm.widget.lm;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays its items out left to right, wrapping to a new row when a row is full.
 */
public class FlowLayout2Manager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // Wrap only when the item would overflow and the row already holds something, so an
            // item wider than the row still sits alone. For example, with width 300 and no
            // padding, items 120, 120 and 120 put the third at x=240; 360 passes 300, so it moves
            // to the next row.
            if (x + w > width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                // The next row starts below the tallest item of the row just finished.
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
