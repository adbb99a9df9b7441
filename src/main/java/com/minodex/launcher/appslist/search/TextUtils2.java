/*
 * Character tests for the search matcher: null-or-empty strings, membership in a fixed set of
 * ASCII and full-width punctuation, and a CJK range.
 */
package com.minodex.launcher.appslist.search;

public class TextUtils2 {
    
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
    
    public static boolean isSpecialChar(char c) {
        String mSpecialSymbol = " `~!@#$%&*()-+._\"\\=|{}':;',//[//]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？";
        return mSpecialSymbol.indexOf(c) != -1;
    }
    
    public static boolean isChineseChar(char ch) {
        // The range includes 0x4E00 but excludes 0x9FA5.
        return ch >= 0x4E00 && ch < 0x9fa5;
    }
}
