/*
 * TextView that picks its typeface from an integer attribute of the XTextView styleable. Every
 * constructor stores the attribute set and, unless the view is drawn in the layout editor, calls
 * applyFont. That method turns the attribute into a font file name, loads the Typeface through
 * FontCache and sets it on the view on every SDK level except 11 to 13.
 */
package com.app.klikfilm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.klikfilm.util.FontCache;

import custom.text.res.R;

public class XTextView extends TextView {

    private AttributeSet attributes;

    public XTextView(Context context) {
        super(context);
        // isInEditMode is true in the layout editor preview, where font loading is skipped.
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributes = attrs;
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public XTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attributes = attrs;
        if (!isInEditMode()) {
            applyFont();
        }
    }

    private void applyFont() {

        final TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.XTextView);
        // A missing attribute, or a null attribute set from the one-argument constructor, yields
        // 0, which is arial.ttf. Only 1 selects arial_bold.ttf; other values pass null on to
        // FontCache.
        final int fontType = typedArray.getInt(0, 0);

        String fontStyle = null;
        switch (fontType){
            case 0:
                fontStyle = "arial.ttf";
                break;
            case 1:
                fontStyle = "arial_bold.ttf";
                break;
        }

        final Typeface tf = FontCache.get(fontStyle, getContext());
        // On SDK 11 through 13 the typeface is still loaded from FontCache but not applied to the
        // view.
        if (Build.VERSION.SDK_INT < 11 || Build.VERSION.SDK_INT > 13) {
            setTypeface(tf);
        }
    }

}
