/*
 * Pairs a launchable activity's ResolveInfo with a sort order that defaults to the largest int.
 */
package com.minodex.launcher.appdb;

import android.content.pm.ResolveInfo;

public class AppEntry {
    public ResolveInfo resolveInfo;
    public Integer sortOrder = Integer.MAX_VALUE;

    public AppEntry() {
        this.resolveInfo = null;
    }
    
    public AppEntry(ResolveInfo info) {
        this.resolveInfo = info;
    }
}
