package com.velnozo.gdownloader.name_generator;

/**
 * Names the file a download is saved to, from its URL.
 */
public interface NameGenerator {
    String getName(String url);
}
