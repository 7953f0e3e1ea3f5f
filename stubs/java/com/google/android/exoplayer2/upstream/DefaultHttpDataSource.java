/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an http(s) URI with HttpURLConnection; a status outside 2xx is an IOException.
 */
public final class DefaultHttpDataSource extends StreamDataSource implements HttpDataSource {
    private final String userAgent;
    private final Map<String, String> requestProperties = new LinkedHashMap<>();

    public DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    protected long openStream(DataSpec dataSpec, InputStream[] out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("User-Agent", userAgent);
        for (Map.Entry<String, String> e : requestProperties.entrySet()) {
            connection.setRequestProperty(e.getKey(), e.getValue());
        }
        if (dataSpec.position > 0) {
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            // A plain IOException here; ExoPlayer throws an InvalidResponseCodeException that
            // carries the code.
            throw new IOException("Response code: " + code + " for " + dataSpec.uri);
        }
        InputStream in = connection.getInputStream();
        if (dataSpec.position > 0 && code != 206) {
            skip(in, dataSpec.position);
        }
        out[0] = in;
        // After a 200 reply to a request with a start position, this is the whole body's length;
        // ExoPlayer's source subtracts the skipped bytes.
        long length = connection.getContentLength();
        return length < 0 ? -1 : length;
    }
}
