/*
 * Converts byte counts to binary kilobytes and megabytes, so 2048 bytes gives 2.0 KB.
 */
package com.velnozo.gdownloader.utils;

public class ByteUtils {
    public static float getKb(long byteLength) {
        return byteLength / 1024f;
    }

    public static float getMb(long byteLength) {
        return byteLength / 1048576f;
    }
}
