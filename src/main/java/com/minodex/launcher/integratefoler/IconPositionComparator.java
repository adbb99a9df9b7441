/*
 * Comparator that sorts app items by their stored position, smallest first. The folder it holds
 * plays no part in the comparison.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.launcher.item.AppItem;

import java.util.Comparator;

class IconPositionComparator implements Comparator {
    final IntegrateFolder folder;

    IconPositionComparator(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareByIndex((AppItem) o, (AppItem) o2);
    }

    public int compareByIndex(AppItem info, AppItem info2) {
        // Zero for equal positions; for example, 7 against 4 gives 3, which places the first item
        // after the second.
        return info.getPosition() - info2.getPosition();
    }
}
