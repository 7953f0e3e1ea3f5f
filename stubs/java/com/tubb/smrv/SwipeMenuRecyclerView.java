/*
 * Stand-in for SwipeMenuRecyclerView (com.tubb.smrv, not served): a RecyclerView whose rows may
 * hold an open swipe menu; reset() closes them.
 */
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
    }
}
