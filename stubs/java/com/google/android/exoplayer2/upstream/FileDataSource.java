/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a local file (file: URIs or plain paths).
 */
public final class FileDataSource extends StreamDataSource {
    @Override
    protected long openStream(DataSpec dataSpec, InputStream[] out) throws IOException {
        String path = dataSpec.uri.getPath();
        FileInputStream in = new FileInputStream(path);
        skip(in, dataSpec.position);
        out[0] = in;
        return in.getChannel().size() - dataSpec.position;
    }
}
