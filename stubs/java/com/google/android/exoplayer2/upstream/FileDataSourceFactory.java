/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
