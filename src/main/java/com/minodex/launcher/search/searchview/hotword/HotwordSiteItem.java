/*
 * Plain holder for one app center entry's values as strings, with no parsing or checks; unset
 * fields stay null.
 */
package com.minodex.launcher.search.searchview.hotword;

/**
 * One app of the app center list, from the stored JSON entry of the same keys (AppName, IconUrl,
 * DownloadUrl, ClassName, PackageName, Desc, Size, CvId).
 */
public class HotwordSiteItem {
    public String appName;
    public String iconUrl;
    public String downloadUrl;
    public String className;
    public String packageName;
    public String desc;
    public String size;
    public String cvId;
}
