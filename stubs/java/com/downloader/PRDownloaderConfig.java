/*
 * Stand-in for PRDownloader (com.downloader, not served): its configuration.
 */
package com.downloader;

public final class PRDownloaderConfig {
    private PRDownloaderConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The flag is dropped here, unlike the library's builder, which keeps it in the config.
         */
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
