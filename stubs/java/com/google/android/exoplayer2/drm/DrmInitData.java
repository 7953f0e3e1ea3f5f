/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * Widevine is a device feature: the DRM classes here are plain.
 */
package com.google.android.exoplayer2.drm;

/**
 * The protection data of a stream: the scheme's init data and the licence server it names.
 */
public final class DrmInitData {
    public final byte[] data;
    public final String licenseServerUrl;

    public DrmInitData(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
