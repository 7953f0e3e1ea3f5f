/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable<T> {

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }

    /** Opens the URI with the data source and parses what it reads. */
    public static <T> T load(DataSource dataSource, Parser<? extends T> parser, Uri uri) throws IOException {
        dataSource.open(new DataSpec(uri));
        try {
            return parser.parse(uri, new InputStream() {
                private final byte[] one = new byte[1];

                @Override
                public int read() throws IOException {
                    int n = read(one, 0, 1);
                    return n < 0 ? -1 : one[0] & 0xff;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = dataSource.read(b, off, len);
                    return n < 0 ? -1 : n;
                }
            });
        } finally {
            // A close error propagates here; ExoPlayer closes quietly and also rejects a null
            // parse result.
            dataSource.close();
        }
    }

    private ParsingLoadable() {
    }
}
