/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * Widevine is a device feature: the DRM classes here are plain.
 */
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
    public static final int MODE_PLAYBACK = 0;
    public static final int MODE_QUERY = 1;
    public static final int MODE_DOWNLOAD = 2;
    public static final int MODE_RELEASE = 3;

    private final UUID uuid;
    private final MediaDrmCallback callback;
    private int mode = MODE_PLAYBACK;
    private byte[] offlineLicenseKeySetId;

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                    HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
                                    DefaultDrmSessionEventListener eventListener) {
        this(uuid, mediaDrm, callback, optionalKeyRequestParameters, false);
    }

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                    HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
        this.uuid = uuid;
        this.callback = callback;
    }

    public void setMode(int mode, byte[] offlineLicenseKeySetId) {
        this.mode = mode;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    public int getMode() {
        return mode;
    }

    public byte[] getOfflineLicenseKeySetId() {
        return offlineLicenseKeySetId;
    }
}
