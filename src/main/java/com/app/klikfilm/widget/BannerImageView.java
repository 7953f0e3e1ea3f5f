/*
 * An image view that center-crops its image and lets its bounds follow the drawable's aspect
 * ratio; both constructors end in the same setup.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A banner poster: it fills its page, cropped.
 */
public class BannerImageView extends AppCompatImageView {
    public BannerImageView(Context context) {
        this(context, null);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setAdjustViewBounds(true);
    }
}
