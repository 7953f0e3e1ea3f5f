/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
}
