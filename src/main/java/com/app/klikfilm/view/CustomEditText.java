package com.app.klikfilm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.klikfilm.util.CustomFontUtils;

/**
 * An edit text in the app's font (normal, bold or light, from the CustomTextView styleable).
 */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontUtils.applyCustomFont(this, context, attrs);
    }
}
