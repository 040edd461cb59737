/*
 * Resolves a named app-specific directory, preferring external storage and falling back to
 * internal files, and creates it if needed; getCrashDir supplies the folder for crash logs.
 */
package com.fenbemex.inovel.storage;

import android.content.Context;

import java.io.File;

import javax.annotation.Nonnull;

public final class PathProvider {

    private PathProvider() {}

    static File getSubDir(Context context, @Nonnull String subDirName) {
        // Null when external storage is unavailable; the app's internal files dir is used then.
        File subDir = context.getExternalFilesDir(subDirName);
        if (subDir == null) {
            subDir = new File(context.getFilesDir(), subDirName);
        }
        // A plain file with that name is deleted so that mkdirs can create the directory in its
        // place.
        if (subDir.isFile()) {
            subDir.delete();
        }
        if (!subDir.exists()) {
            subDir.mkdirs();
        }
        return subDir;
    }

    public static File getCrashDir(Context context) {
        return getSubDir(context, "crash");
    }
}
