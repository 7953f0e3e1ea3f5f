/*
 * Stand-in for ExoPlayer 2.9 UI (com.google.android.exoplayer2.ui, not served in a fitting version):
 * plain views that render no video.
 */
package com.google.android.exoplayer2.ui.spherical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class SphericalSurfaceView extends View {
    public SphericalSurfaceView(Context context) {
        this(context, null);
    }

    public SphericalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultStereoMode(int stereoMode) {
    }
}
