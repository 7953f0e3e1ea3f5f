/*
 * Extends the divider decoration so the item at adapter position 0 can be spaced by its own
 * drawable while other items use the divider. setDrawable is overridden to keep a reference to the
 * divider, because the offsets are computed here from that reference.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider decoration whose first item gets its own spacing drawable.
 */
public class CustomItemDecoration extends DividerItemDecoration {
    private final int orientation;
    private Drawable divider;
    private Drawable firstItemDecoration;

    public CustomItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    @Override
    public void setDrawable(@NonNull Drawable drawable) {
        super.setDrawable(drawable);
        // Kept for getItemOffsets after the parent class stores it too.
        this.divider = drawable;
    }

    public void setFirstItemDecorationDrawable(Drawable drawable) {
        this.firstItemDecoration = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0 uses its own drawable only when one is set; otherwise it gets the divider
        // like every other item. A view with no adapter position (-1) also gets the divider.
        Drawable drawable = parent.getChildAdapterPosition(view) == 0 && firstItemDecoration != null
                ? firstItemDecoration : divider;
        if (drawable == null) {
            // With no drawable the item gets no space.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            // Space goes only below the item in vertical lists, or to its right otherwise, sized
            // to the drawable; for example, an 8px-tall drawable puts 8px under each item.
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
        }
    }
}
