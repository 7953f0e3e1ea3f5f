/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream.cache;

import java.util.HashMap;
import java.util.Map;

public final class DefaultContentMetadata implements ContentMetadata {
    public static final DefaultContentMetadata EMPTY = new DefaultContentMetadata(new HashMap<>());

    /**
     * Only long values are held here, unlike ExoPlayer, which also keeps strings and byte arrays.
     */
    private final Map<String, Long> values;

    DefaultContentMetadata(Map<String, Long> values) {
        this.values = values;
    }

    DefaultContentMetadata copyWith(ContentMetadataMutations mutations) {
        Map<String, Long> copy = new HashMap<>(values);
        copy.putAll(mutations.values);
        return new DefaultContentMetadata(copy);
    }

    @Override
    public long get(String name, long defaultValue) {
        Long value = values.get(name);
        return value == null ? defaultValue : value;
    }
}
