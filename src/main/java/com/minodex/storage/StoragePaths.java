package com.minodex.storage;

/**
 * Computed once when the class is initialised, so it uses whatever basePath holds at that moment;
 * later changes to basePath do not reach this path.
 */
public class StoragePaths extends com.minodex.launcher.layout.AppContextHolder {
    public static final String expClassifyPath = StoragePaths.basePath + "/ecpconfig/exp_classify.json";
}
