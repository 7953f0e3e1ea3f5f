/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data; returns its length from the position, or C.LENGTH_UNSET. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes; C.RESULT_END_OF_INPUT at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
