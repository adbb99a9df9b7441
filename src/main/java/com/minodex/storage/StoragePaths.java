package com.minodex.storage;

/**
 * Computed once when the class is initialised, so it uses whatever getBaseDir() gives at that moment
 * (DockbarPolicy must be initialised by then); later base-dir changes do not reach this path.
 */
public class StoragePaths extends com.minodex.launcher.layout.AppContextHolder {
    public static final String expClassifyPath = StoragePaths.getBaseDir() + "/ecpconfig/exp_classify.json";
}
