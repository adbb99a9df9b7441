package com.minodex.storage;

import com.minodex.launcher.Launcher;

import java.io.File;

public class StorageUtils extends com.minodex.launcher.layout.AppContextHolder {
    /**
     * Returns null before appContext is set; any other context type that is not a Launcher throws
     * ClassCastException here.
     */
    public static Launcher getLauncher() {
        return appContext == null ? null : ((Launcher) appContext);
    }

    public static boolean isEnabled() {
        return true;

    }

    /**
     * mkdirs also creates any missing parent folders. The data folder is created first, then
     * storageDir.
     */
    public static void ensureDirectories() {
        String dataDir = getDataDir();
        File options = new File(dataDir);
        if (!options.isDirectory()) {
            options.mkdirs();
        }

        options = new File(storageDir);
        if (!options.isDirectory()) {
            options.mkdirs();
        }

    }
}
