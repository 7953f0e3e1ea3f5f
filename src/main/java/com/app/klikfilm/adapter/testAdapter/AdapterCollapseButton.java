/*
 * Animates a set of expandable text rows, each registered with addData as a detail TextView plus
 * an arrow icon. Four parallel lists hold each row's open flag, stored height, text view and icon,
 * so a row's position is the order in which addData was called. optionClick flips one row's state,
 * turns its icon and starts a height animation, measuring the full text height first. The context
 * is used only to read the screen width for that measurement.
 */
package com.app.klikfilm.adapter.testAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AdapterCollapseButton {
    private final List<Boolean> listOpenClose = new ArrayList<>();
    private final List<TextView> listDetail = new ArrayList<>();
    private final List<ImageView> listIcon = new ArrayList<>();
    private final List<Integer> listHeightValue = new ArrayList<>();
    private Context context;

    public AdapterCollapseButton(Context context) {
        this.context = context;
    }

    /**
     * Appends to all four lists together so they stay the same length; each row starts closed with
     * a stored height of 0.
     */
    public void addData(TextView tv, ImageView img) {
        listOpenClose.add(false);
        listHeightValue.add(0);
        listDetail.add(tv);
        listIcon.add(img);

    }


    /**
     * Throws IndexOutOfBoundsException for a position that was never added. The first click on a
     * row opens it, because every row starts closed.
     */
    public void optionClick(int position) {
        TextView btn = listDetail.get(position);
        ImageView ico = listIcon.get(position);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Lifts the line limit only for the measurement, then restores it, so the measured height
        // covers all the text at no more than the screen width.
        int n = btn.getMaxLines();
        btn.setMaxLines(Integer.MAX_VALUE);
        btn.measure(widthSpec, heightSpec);
        int valHeight = btn.getMeasuredHeight();
        btn.setMaxLines(n);

        // Closing animates to the stored height, which addData sets to 0, so the row shrinks to
        // nothing.
        if (listOpenClose.get(position)) {
            listOpenClose.set(position, false);
            ico.setRotation(-90);
            animation(listHeightValue.get(position), btn);
        } else {
            listOpenClose.set(position, true);
            ico.setRotation(0);
            btn.setVisibility(View.VISIBLE);
            animation(valHeight, btn);
        }
    }

    /**
     * Animates from the view's current height to valHeight, writing each frame's value into the
     * layout params and asking for a new layout. The cast means the text view must sit inside a
     * LinearLayout.
     */
    private void animation(int valHeight, TextView txt) {
        txt.setMaxLines(Integer.MAX_VALUE);
        final LinearLayout.LayoutParams[] layoutParams = {(LinearLayout.LayoutParams) txt.getLayoutParams()};

        ValueAnimator animator = ValueAnimator.ofInt(txt.getHeight(), valHeight);
        animator.addUpdateListener(valueAnimator -> {
            layoutParams[0].height = (int) valueAnimator.getAnimatedValue();
            txt.requestLayout();
        });
        animator.start();
    }
}
