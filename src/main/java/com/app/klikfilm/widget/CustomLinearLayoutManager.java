/*
 * Layout manager that lets a RecyclerView wrap its content along the scroll axis by measuring its
 * own children. When either dimension is not exact, onMeasure measures children one by one through
 * the recycler, sums their sizes along the orientation and stops once the sum reaches the
 * available size. If the content fits, that sum plus padding becomes the measured size; otherwise
 * LinearLayoutManager measures as usual. The childSize array is shared by onMeasure,
 * initChildSize, measureChild and setOrientation.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Width and height of the last measured child, margins included; both zero means no size has
     * been seeded for the current orientation.
     */
    private final int[] childSize   = new int[2];
    /**
     * Length along the scroll axis that initChildSize seeds before any child has been measured.
     */
    private int         defaultSize = 100;

    /**
     * When true, onMeasure measures no children and counts every item at the size already held in
     * childSize.
     */
    private boolean measureDisabled;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Convenience method for the common measureSpec of unspecified.
     */
    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode  = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize  = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean exactWidth  = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = unspecifiedMeasureSpec();

        // don't need to do any fancy calculations if all sizes are exact
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean vertical = getOrientation() == VERTICAL;
        // Seeds childSize only while both entries are still zero, so a size from an earlier pass
        // is kept.
        initChildSize(widthSize, heightSize, vertical);

        // Clears the recycler's scrap and cached views before children are fetched from it for
        // measuring.
        recycler.clear();

        // Positions from stateItemCount up to the adapter's item count are not measured.
        final int stateItemCount = state.getItemCount();
        final int adapterItemCount = getItemCount();
        // accumulated size of the measured children
        int width = 0;
        int height = 0;

        for (int i = 0; i < adapterItemCount; i++) {
            if (vertical) {
                if (measureDisabled) {
                    // reuse the last measured child size
                } else if (i < stateItemCount) {
                    measureChild(recycler, i, widthSpec, unspecified, childSize);
                } else {
                    // skipChild does nothing, so childSize still holds the previous item's size
                    // and that size is added again.
                    skipChild(i);
                }
                height += childSize[1];
                // The size across the scroll axis is taken from the first item only.
                if (i == 0) width = childSize[0];
                // Example: heightSize 500 with children 100 tall stops the loop at the fifth item,
                // when height reaches 500, and the final check then defers to super.onMeasure.
                if (height >= heightSize) {
                    break;
                }
            } else {
                if (measureDisabled) {
                    // reuse the last measured child size
                } else if (i < stateItemCount) {
                    measureChild(recycler, i, unspecified, heightSpec, childSize);
                } else {
                    skipChild(i);
                }
                width += childSize[0];
                if (i == 0) height = childSize[1];
                if (width >= widthSize) {
                    break;
                }
            }
        }


        // Only content smaller than the spec gets a custom size. An exact dimension keeps the spec
        // size; the other uses the summed children plus the paddings of that axis.
        if ((vertical && height < heightSize) ||
                !vertical && width < widthSize) {
            // Example: width EXACTLY 300, height AT_MOST 500 and three children 100 tall give 300
            // wide by 300 plus top and bottom padding.
            setMeasuredDimension(exactWidth ? widthSize : width + (getPaddingLeft() + getPaddingRight()),
                    exactHeight ? heightSize : height + (getPaddingTop() + getPaddingBottom()));
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }



    private void initChildSize(int widthSize, int heightSize, boolean vertical) {
        // Both entries are zero only on the first measure or after setOrientation has reset them.
        // Vertical seeds the full width and defaultSize height; horizontal seeds defaultSize width
        // and the full height.
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (vertical) {
                childSize[0] = widthSize;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = heightSize;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // childSize can be null if the superclass constructor calls this method, because this
        // class's field initializers run only after super() returns.
        if (childSize != null) {
            // A real change of orientation clears childSize so that the next onMeasure reseeds it
            // for the new axis.
            if (getOrientation() != orientation) {
                childSize[0] = 0;
                childSize[1] = 0;
            }
        }

        super.setOrientation(orientation);
    }

    /**
     * Measures the child at position against the parent specs and writes its decorated size plus
     * margins into dimensions as width, then height.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {

        final View child = recycler.getViewForPosition(position);
        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();

        final int hMargin = p.leftMargin + p.rightMargin;
        final int vMargin = p.topMargin + p.bottomMargin;

        final int hDecoration = getLeftDecorationWidth(child) + getRightDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // Padding, margins and item decorations are subtracted from the parent spec, and the
        // scroll flag lets getChildMeasureSpec apply RecyclerView's rules for a scrollable axis.
        int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration,
                p.width, canScrollHorizontally());
        int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration,
                p.height, canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);
        dimensions[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        dimensions[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;
        // The view goes back to the recycler as soon as its size is read, so no view is kept by
        // measuring.
        recycler.recycleView(child);
    }

    private void skipChild(int index) {
    }
}
