/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream.cache;

import java.util.HashMap;
import java.util.Map;

public class ContentMetadataMutations {
    final Map<String, Long> values = new HashMap<>();

    public ContentMetadataMutations set(String name, long value) {
        values.put(name, value);
        return this;
    }
}
