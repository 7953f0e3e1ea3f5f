/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * Widevine is a device feature: the DRM classes here are plain.
 */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Posts licence requests to a licence server over HTTP, with the key request properties.
 */
public final class HttpMediaDrmCallback implements MediaDrmCallback {
    private final String defaultLicenseUrl;
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    /**
     * The data source factory is ignored in this stub, which posts through HttpURLConnection;
     * ExoPlayer's callback makes its requests with a data source from that factory.
     */
    public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
    }

    public void setKeyRequestProperty(String name, String value) {
        keyRequestProperties.put(name, value);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
        String url = request.getLicenseServerUrl();
        if (url == null || url.isEmpty()) {
            url = defaultLicenseUrl;
        }
        return post(url, request.getData(), keyRequestProperties);
    }

    public static byte[] post(String url, byte[] data, Map<String, String> properties) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        for (Map.Entry<String, String> e : properties.entrySet()) {
            connection.setRequestProperty(e.getKey(), e.getValue());
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data == null ? new byte[0] : data);
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            throw new IOException("licence request failed: " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }
}
