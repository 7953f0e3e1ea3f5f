/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * Widevine is a device feature: the DRM classes here are plain.
 */
package com.google.android.exoplayer2.drm;

import android.util.Pair;

import java.util.HashMap;
import java.util.UUID;

/**
 * Fetches an offline licence through the callback: the licence it answers is the key set id.
 */
public final class OfflineLicenseHelper<T extends ExoMediaCrypto> {
    private final UUID uuid;
    private final MediaDrmCallback callback;

    public OfflineLicenseHelper(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                HashMap<String, String> optionalKeyRequestParameters) {
        this.uuid = uuid;
        this.callback = callback;
    }

    public synchronized byte[] downloadLicense(DrmInitData drmInitData) throws DrmSession.DrmSessionException {
        if (drmInitData == null) {
            throw new IllegalArgumentException("no DRM init data");
        }
        try {
            return callback.executeKeyRequest(uuid, new ExoMediaDrm.KeyRequest(drmInitData.data, drmInitData.licenseServerUrl));
        } catch (Exception e) {
            throw new DrmSession.DrmSessionException(e);
        }
    }

    /** Licence and playback seconds left: a held key set has no limit here, none has none left. */
    public synchronized Pair<Long, Long> getLicenseDurationRemainingSec(byte[] offlineLicenseKeySetId) {
        long left = offlineLicenseKeySetId == null || offlineLicenseKeySetId.length == 0 ? 0L : Long.MAX_VALUE;
        return new Pair<>(left, left);
    }
}
