/*
 * Orders chooser items so ticked apps come before unticked ones. Within each group, fixed items
 * lead and the rest sort by title through CompareUtils.
 */
package com.minodex.framework.choosedialog;

import com.minodex.kitset.util.CompareUtils;

import java.util.Comparator;

class AppComparator implements Comparator {

    @Override
    public int compare(Object a1, Object a2) {
        // Any argument that is not an AppChooseItem throws ClassCastException.
        return compareItems((AppChooseItem)a1, (AppChooseItem)a2);
    }

    public int compareItems(final AppChooseItem a1, final AppChooseItem a2) {
        // AppChooseItem.isFixed returns false, so plain items fall through to the title
        // comparison.
        if (a1.selected && a2.selected) {
            if (a1.isFixed())
                return -1;
            else if (a2.isFixed())
                return 1;
            else
                return CompareUtils.compare(a1.appInfo.title.toString(), a2.appInfo.title.toString());
        } else if (!a1.selected){
            if (a2.selected)
                return 1;
            else {
                if (a1.isFixed() && a2.isFixed())
                    return CompareUtils.compare(a1.appInfo.title.toString(),
                               a2.appInfo.title.toString());
                else if (a1.isFixed() && !a2.isFixed())
                    return -1;
                else if (!a1.isFixed() && a2.isFixed())
                    return 1;
                else {
                    return CompareUtils.compare(a1.appInfo.title.toString(),
                            a2.appInfo.title.toString());
                }
            }
        } else
            return -1;
    }
}
