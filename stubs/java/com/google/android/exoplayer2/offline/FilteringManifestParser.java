/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Parses with the wrapped parser; the stream keys (the downloaded streams) are kept for callers.
 */
public final class FilteringManifestParser<T> implements ParsingLoadable.Parser<T> {
    private final ParsingLoadable.Parser<T> parser;
    private final List<StreamKey> streamKeys;

    public FilteringManifestParser(ParsingLoadable.Parser<T> parser, List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    public List<StreamKey> getStreamKeys() {
        return streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        return parser.parse(uri, inputStream);
    }
}
