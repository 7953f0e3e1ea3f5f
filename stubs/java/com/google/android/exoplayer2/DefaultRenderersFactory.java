/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * A plain player: it keeps state, position and listeners; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionRendererMode {
    }

    public DefaultRenderersFactory(Context context) {
        this(context, EXTENSION_RENDERER_MODE_OFF);
    }

    public DefaultRenderersFactory(Context context, @ExtensionRendererMode int extensionRendererMode) {
    }
}
