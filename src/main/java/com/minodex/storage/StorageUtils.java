package com.minodex.storage;

import android.os.Environment;

import com.minodex.launcher.Launcher;

import java.io.File;

public class StorageUtils extends com.minodex.launcher.layout.AppContextHolder {
    /**
     * Returns the launcher activity stored by AppContextHolder, or null before one is set. The
     * application context kept in appContext is never a Launcher.
     */
    public static Launcher getLauncher() {
        return (Launcher) launcher;
    }

    public static boolean isEnabled() {
        return true;

    }

    /**
     * True while external storage is mounted read-write.
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * mkdirs also creates any missing parent folders. The base folder is created first, then the
     * downloads folder.
     */
    public static void ensureDirectories() {
        String dataDir = getBaseDir();
        File options = new File(dataDir);
        if (!options.isDirectory()) {
            options.mkdirs();
        }

        options = new File(downloadsDir);
        if (!options.isDirectory()) {
            options.mkdirs();
        }

    }
}
