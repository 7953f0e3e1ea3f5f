package com.app.klikfilm.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Where downloads are kept, and file helpers for them.
 */
public class DownloadUtil {

    /** The download folder, ending with a separator. */
    public static String pathFile(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "klikfilm");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The extension of the URL's file with its dot (".zip", ".srt"), or "" when it has none. */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null || extension.isEmpty() ? "" : "." + extension;
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void recursiveDelete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        file.delete();
    }
}
