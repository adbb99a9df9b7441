/*
 * Holds two public string fields, first and second, with no behavior.
 */
package com.minodex.launcher.search.searchview.hotword;

public class HotwordPair {
    public String first;
    public String second;
}
