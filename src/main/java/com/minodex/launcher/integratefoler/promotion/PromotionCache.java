/*
 * Process-wide store of promotion pages; getInstance and put are synchronized, so callers on
 * different threads never touch the map at the same time.
 */
package com.minodex.launcher.integratefoler.promotion;

import android.util.SparseArray;

import com.minodex.network.PagedResult;

/**
 * The last promotion page fetched for each folder, keyed by the folder's position.
 */
public class PromotionCache {

    private static PromotionCache instance;

    /**
     * Raw SparseArray whose values are PagedResult objects.
     */
    private final SparseArray pages = new SparseArray();

    public static synchronized PromotionCache getInstance() {
        if (instance == null) {
            instance = new PromotionCache();
        }
        return instance;
    }

    /**
     * Replaces the page kept for the folder.
     */
    public synchronized void put(int folderPosition, PagedResult page) {
        pages.put(folderPosition, page);
    }
}
