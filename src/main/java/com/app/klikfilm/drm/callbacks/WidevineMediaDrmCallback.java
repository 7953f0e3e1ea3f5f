package com.app.klikfilm.drm.callbacks;

import android.content.Context;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.Collections;
import java.util.UUID;

/**
 * Sends licence requests to the licence server the content names, with the token of the title in
 * the X-AxDRM-Message header.
 */
public class WidevineMediaDrmCallback implements MediaDrmCallback {
    private static final String KEY = "X-AxDRM-Message";
    private final String token;

    public WidevineMediaDrmCallback(Context context, String token) {
        this.token = token;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        return HttpMediaDrmCallback.post(request.getLicenseServerUrl(), request.getData(),
                Collections.singletonMap(KEY, token));
    }
}
