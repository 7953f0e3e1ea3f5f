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
 * Parses with the wrapped parser (the stand-in's manifests are not filtered by stream).
 */
public final class FilteringManifestParser<T> implements ParsingLoadable.Parser<T> {
    private final ParsingLoadable.Parser<T> parser;

    public FilteringManifestParser(ParsingLoadable.Parser<T> parser, List<StreamKey> streamKeys) {
        this.parser = parser;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        return parser.parse(uri, inputStream);
    }
}
