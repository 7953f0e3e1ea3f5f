/*
 * Edit text that sets its typeface from the XTextView styleable attribute in its layout. Value 0
 * selects the regular font file, 1 the bold one, and a missing attribute falls back to regular.
 * Each constructor stores the attribute set before calling init, which is skipped in the layout
 * editor preview.
 */
package com.app.klikfilm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.klikfilm.util.FontCache;

import net.klikfilm.app.R;

public class XEditText extends AppCompatEditText {

    /**
     * Null when the view is built with the one-argument constructor, so init then reads only style
     * defaults.
     */
    private AttributeSet attrs;

    public XEditText(Context context) {
        super(context);
        if (!isInEditMode())
            init();
    }

    public XEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        this.attrs = attrs;

        if (!isInEditMode())
            init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.attrs = attrs;
        if (!isInEditMode())
            init();
    }

    private void init() {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.XTextView);
        // index 0 of the XTextView styleable holds the typeface style
        int styleType = a.getInt(0, XTextViewAttr.regular);

        Typeface typeface = null;
        // Any value other than 0 or 1 leaves typeface null.
        switch (styleType){
            case XTextViewAttr.regular:
                typeface = FontCache.get("arial.ttf", getContext());
                break;
            case XTextViewAttr.bold:
                typeface = FontCache.get("arial_bold.ttf", getContext());
                break;
        }

        // The typeface is applied on every platform level except 11 through 13.
        if (Build.VERSION.SDK_INT < 11 || Build.VERSION.SDK_INT > 13)
            setTypeface(typeface);
    }

    /**
     * Constants matching the styleable's style values.
     */
    public static class XTextViewAttr{
        public static final int regular = 0;
        public static final int bold = 1;
    }
}
