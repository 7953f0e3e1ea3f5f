/*
 * Adds one margin on all four sides of every item, read once in pixels from a dimension resource.
 * Neighbouring cells end up two margins apart while outer edges get one; for example, an 8px
 * margin leaves 16px between cells.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margin around every cell of a grid.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public GridMarginDecoration(Context context, int dimenRes) {
        this.margin = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
