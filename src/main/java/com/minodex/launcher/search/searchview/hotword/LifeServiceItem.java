/*
 * Holds one life-service shortcut parsed from cached JSON, with public fields.
 */
package com.minodex.launcher.search.searchview.hotword;

public class LifeServiceItem {
    public String title;
    public String iconUrl;
    public String linkUrl;
    public int adsId;
}
