/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * Widevine is a device feature: the DRM classes here are plain.
 */
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm<T extends ExoMediaCrypto> {

    /** A licence request: its data and the licence server the content names. */
    final class KeyRequest {
        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getLicenseServerUrl() {
            return licenseServerUrl;
        }
    }

    void release();
}
