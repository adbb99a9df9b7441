/*
 * Static shortcut with no state of its own: each call goes through RecommendManager's synchronized
 * lookup, so answers change as soon as a reload swaps in a new list.
 */
package com.minodex.launcher.integratefoler.promotion;

import com.minodex.launcher.integratefoler.recommend.RecommendManager;

/**
 * Maps a folder's position to the server's recommendation folder whose promotions it shows.
 */
public class PromotionIds {

    /**
     * The id of the recommendation folder at that position in the list RecommendManager loaded,
     * or -1 (promotions of every folder) while the list is not loaded or has no folder there.
     */
    public static int indexOf(int folderPosition) {
        return RecommendManager.getInstance().getFolderId(folderPosition);
    }
}
