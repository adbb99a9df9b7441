/*
 * Holds one hotword's two display colors, its text and its link.
 */
package com.minodex.launcher.search.searchview.hotword;

public class HotwordEntry {
    /**
     * Both arrays have eight entries, paired by index. HotwordView gives slot i of the hotword
     * list element i of each array.
     */
    public static final String[] BACKGROUND_COLORS = new String[]{"#fffaeda0", "#ffd2e0f7", "#ffdaf8a7", "#fff9dbd5",
            "#ffece2ff", "#ffcaeffc", "#ffd0f8e3", "#fffde3f8"};
    public static final String[] TEXT_COLORS = new String[]{"#ffff9900", "#ff5392f9",
            "#ff7abd07", "#ffff6749", "#ff996af3", "#ff21baf0", "#ff27c974", "#ffed58d0",};
    public String backgroundColor;
    public String textColor;
    public String text;
    public String link;
}
