/*
 * Orders AppItemInfo objects by title: each title becomes a lowercase key through
 * PinyinUtils.toSortKey, and the two keys are compared with the default-locale Collator.
 * AllappsListview passes the shared INSTANCE to Collections.sort.
 */
package com.minodex.launcher.appslist.data;

import java.text.Collator;
import java.util.Comparator;

public class AppInfoComparator implements Comparator {
    public static final Comparator INSTANCE = new AppInfoComparator();
    /**
     * Created on the first comparison that gets past the same-reference check, then reused for
     * every later comparison.
     */
    private Collator collator;

    @Override
    public int compare(Object l, Object r) {
        AppItemInfo lele = (AppItemInfo) l;
        AppItemInfo rr = (AppItemInfo) r;
        return compareByPinyin(lele, rr);
    }

    public int compareByPinyin(AppItemInfo lhs, AppItemInfo rhs) {
        // The same object on both sides returns 0 without building any sort keys.
        if (lhs == rhs) {
            return 0;
        }

        if (collator == null) {
            collator = Collator.getInstance();
        }
        String lhsTitle = lhs.getTitle();
        String rhsTitle = rhs.getTitle();
        lhsTitle = PinyinUtils.toSortKey(lhsTitle);
        rhsTitle = PinyinUtils.toSortKey(rhsTitle);

        int comparison = collator.compare(lhsTitle, rhsTitle);
        return comparison;
    }
}
