/*
 * EditText that sets its typeface from an integer attribute of the XTextView styleable whenever it
 * runs outside the layout editor. Each constructor stores the attribute set and calls applyFont,
 * which maps the value to a font file, loads the Typeface through FontCache and applies it except
 * on SDK 11 to 13.
 */
package com.app.klikfilm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.klikfilm.util.FontCache;

import custom.text.res.R;

public class XEditText extends EditText {

    private AttributeSet attributes;

    public XEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributes = attrs;
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attributes = attrs;
        if (!isInEditMode()) {
            applyFont();
        }
    }

    private void applyFont() {

        final TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.XTextView);
        // A missing attribute, or the null attribute set left by the one-argument constructor,
        // reads as 0 and gives arial.ttf; only 1 gives arial_bold.ttf, and any other value leaves
        // fontStyle null.
        final int fontType = typedArray.getInt(0, 0);

        String fontStyle = null;
        switch (fontType){
            case 0 :
                fontStyle = "arial.ttf";
                break;
            case 1:
                fontStyle = "arial_bold.ttf";
                break;
        }

        final Typeface tf = FontCache.get(fontStyle, getContext());
        if (Build.VERSION.SDK_INT < 11 || Build.VERSION.SDK_INT > 13) {
            setTypeface(tf);
        }
    }

}
