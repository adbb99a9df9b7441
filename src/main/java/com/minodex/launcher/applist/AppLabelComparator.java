/*
 * Orders AppEntry objects by activity label, loading each label from the owner's PackageManager
 * and comparing the strings PinyinUtils.toPinyin returns under a Chinese-locale Collator;
 * AppListManager sorts its visible categories with it.
 */
package com.minodex.launcher.applist;

import com.minodex.launcher.appdb.AppEntry;
import com.minodex.launcher.appslist.data.PinyinUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class AppLabelComparator implements Comparator {
    final AppListManager owner;
    
    AppLabelComparator(AppListManager owner){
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
        // Both entries need a non-null resolveInfo, and labels are reloaded on every comparison
        // rather than cached.
        String labelA = a.resolveInfo.loadLabel(owner.context.getPackageManager()).toString();
        String labelB = b.resolveInfo.loadLabel(owner.context.getPackageManager()).toString();
        return compareChinese(PinyinUtils.toPinyin(labelA), PinyinUtils.toPinyin(labelB));
    }
};
