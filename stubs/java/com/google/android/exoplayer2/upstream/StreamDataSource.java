/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;

/**
 * A data source that reads one input stream.
 */
abstract class StreamDataSource implements DataSource {
    private InputStream in;
    private Uri uri;

    /** Opens the stream of the spec, positioned at its position; returns its length or -1. */
    protected abstract long openStream(DataSpec dataSpec, InputStream[] out) throws IOException;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        InputStream[] out = new InputStream[1];
        long length = openStream(dataSpec, out);
        in = out[0];
        return length < 0 ? C.LENGTH_UNSET : length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int n = in.read(buffer, offset, readLength);
        return n < 0 ? C.RESULT_END_OF_INPUT : n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
    }

    static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new IOException("position past the end");
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
