package com.app.klikfilm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tappable row that dims while pressed, so a tap on a poster shows.
 */
public class FeedbackEnabledLinearLayout extends LinearLayout {
    public FeedbackEnabledLinearLayout(Context context) {
        this(context, null);
    }

    public FeedbackEnabledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.7f : 1f);
    }
}
