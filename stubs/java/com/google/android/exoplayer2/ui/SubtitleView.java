/*
 * Stand-in for ExoPlayer 2.9 UI (com.google.android.exoplayer2.ui, not served in a fitting version):
 * plain views that render no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;

public class SubtitleView extends View {
    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(CaptionStyleCompat style) {
    }
}
