/*
 * Orders AppEntry objects by the Chinese-locale collation of the PinyinUtils.toPinyin forms of
 * their activity labels, read through the owner's PackageManager; AppListManager sorts its hidden
 * categories with it, while visible ones use the same logic in AppLabelComparator.
 */
package com.minodex.launcher.applist;

import com.minodex.launcher.appdb.AppEntry;
import com.minodex.launcher.appslist.data.PinyinUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class AppLabelSortComparator implements Comparator {
    final AppListManager owner;
    
    AppLabelSortComparator(AppListManager owner){
        this.owner = owner;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareByLabel((AppEntry)o1, (AppEntry)o2);
    }
    
    @SuppressWarnings("unchecked")
    private int compareChinese(Object o1, Object o2) {
        return Collator.getInstance(Locale.CHINESE).compare(o1, o2);
    }
    
    public int compareByLabel(AppEntry a, AppEntry b) {
        // Each entry must carry a non-null resolveInfo, and the AppEntry no-argument constructor
        // leaves it null.
        String labelA = a.resolveInfo.loadLabel(owner.context.getPackageManager()).toString();
        String labelB = b.resolveInfo.loadLabel(owner.context.getPackageManager()).toString();
        return compareChinese(PinyinUtils.toPinyin(labelA), PinyinUtils.toPinyin(labelB));
    }
};
