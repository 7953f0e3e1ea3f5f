/*
 * Extracts a zip archive into a target directory. The constructor stores both paths and creates
 * the target. unzip streams each entry, skips any whose canonical path falls outside the target,
 * and creates directories or writes files through an 8 KB buffer. Exceptions are logged rather
 * than thrown, and extraction stops at the failing entry.
 */
package com.app.klikfilm.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private String location;
    private String zipFile;

    /**
     * location is joined to entry names with no separator added, so it must end with one. Example:
     * "/data/out/" + "a.txt". Without it, "out" + "a.txt" would resolve to "outa.txt", fail the
     * containment check, and be skipped.
     */
    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;

        dirChecker("");
    }

    public void unzip() {
        Log.e("hayy", location);
        try {
            FileInputStream fin = new FileInputStream(zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            // Canonical form resolves "..", "." and symlinks, so containment is judged on real
            // paths.
            String basePath = new File(location).getCanonicalPath();
            ZipEntry ze = null;
            // Every entry is checked before anything is written. The separator appended to
            // basePath stops a sibling such as "out2" from passing as a prefix of "out".
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // skip entries that would resolve outside the target directory
                if (!new File(location + ze.getName()).getCanonicalPath().startsWith(basePath + File.separator)) {
                    zin.closeEntry();
                    continue;
                }

                if (ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // The file's folders are made first; archives often hold no directory entries.
                    new File(location + ze.getName()).getParentFile().mkdirs();
                    // An existing file at this path is overwritten.
                    FileOutputStream fout = new FileOutputStream(location + ze.getName());
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, n);
                    }

                    zin.closeEntry();
                    fout.close();
                }

            }
            zin.close();
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }

    }

    /**
     * Creates the directory and any missing parents when it is not already a directory. With an
     * empty dir, this is the target itself.
     */
    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
