/*
 * A raw Comparator that casts both arguments to AppItem, so sorting a list that holds anything
 * else throws ClassCastException.
 */
package com.minodex.launcher.view.icon.ui.folder;

import com.minodex.launcher.item.AppItem;

import java.util.Comparator;

/**
 * Orders folder contents by ascending rank. Equal ranks tie, so a stable sort keeps their order.
 */
class RankComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        // Integer.compare cannot overflow the way subtracting ranks could.
        return Integer.compare(((AppItem) object1).rank, ((AppItem) object2).rank);
    }
}
