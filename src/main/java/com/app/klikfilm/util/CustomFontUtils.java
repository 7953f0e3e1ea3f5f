/*
 * Gives a TextView one of three bundled typefaces. applyCustomFont reads an integer from the
 * view's CustomTextView styled attributes, selectTypeface maps it to an asset file name, and
 * FontCache loads that Typeface once and reuses it.
 */
package com.app.klikfilm.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.klikfilm.app.R;

public class CustomFontUtils {
    // List of Types
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BOLD = 1;
    public static final int TYPE_LIGHT = 2;

    public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // This reads index 0 of the styleable with a default of 0, so a view without the attribute
        // gets TYPE_NORMAL.
        int fontType = attributeArray.getInt(0, 0);
        Typeface customFont = selectTypeface(context, fontType);
        customFontTextView.setTypeface(customFont);
        // The TypedArray is recycled only after its value has been read, because reading from a
        // recycled array is invalid.
        attributeArray.recycle();
    }

    public static Typeface selectTypeface(Context context, int fontType) {
        switch (fontType) {
            case TYPE_BOLD:
                return FontCache.get("bold.otf", context);
            case TYPE_NORMAL:
                return FontCache.get("normal.otf", context);
            case TYPE_LIGHT:
                return FontCache.get("light.otf", context);
            // Any value other than 0, 1 or 2 falls back to normal.otf, the same result as
            // TYPE_NORMAL.
            default:
                return FontCache.get("normal.otf", context);
        }
    }
}
