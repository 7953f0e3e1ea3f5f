/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * Widevine is a device feature: the DRM classes here are plain.
 */
package com.google.android.exoplayer2.drm;

import android.os.SystemClock;
import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

/**
 * Fetches an offline licence through the callback. The licence names its duration
 * ("...;seconds=N"); the key set id is the licence and the time it was received on the device's
 * clock since boot, as a device's DRM keeps it, so that the time left runs down on that clock.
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
            byte[] licence = callback.executeKeyRequest(uuid, new ExoMediaDrm.KeyRequest(drmInitData.data, drmInitData.licenseServerUrl));
            return (new String(licence, StandardCharsets.UTF_8) + ";received=" + SystemClock.elapsedRealtime())
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new DrmSession.DrmSessionException(e);
        }
    }

    /** Licence and playback seconds left: the licence's seconds less those since it was received. */
    public synchronized Pair<Long, Long> getLicenseDurationRemainingSec(byte[] offlineLicenseKeySetId) {
        long seconds = 0;
        long received = 0;
        if (offlineLicenseKeySetId != null) {
            for (String part : new String(offlineLicenseKeySetId, StandardCharsets.UTF_8).split(";")) {
                if (part.startsWith("seconds=")) {
                    seconds = Long.parseLong(part.substring("seconds=".length()));
                } else if (part.startsWith("received=")) {
                    received = Long.parseLong(part.substring("received=".length()));
                }
            }
        }
        long left = Math.max(0L, seconds - (SystemClock.elapsedRealtime() - received) / 1000);
        return new Pair<>(left, left);
    }
}
