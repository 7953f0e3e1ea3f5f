/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * A plain player: it keeps state, position and listeners; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

public final class Format {
    public static final int NO_VALUE = -1;
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String id;
    public final String sampleMimeType;
    public final String language;
    public final int selectionFlags;

    private Format(String id, String sampleMimeType, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                                int selectionFlags, String language, DrmInitData drmInitData,
                                                long subsampleOffsetUs) {
        return new Format(id, sampleMimeType, selectionFlags, language);
    }
}
