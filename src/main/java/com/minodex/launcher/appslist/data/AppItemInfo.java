/*
 * Holds one app's display data and the search keys taken from its title. setTitle stores the title
 * and at once recomputes normalizedTitle, charItems, pinyin and pinyinKey from it. title is
 * private and has no other setter, so it only changes through that recomputing path. The icon
 * drawable starts null and is filled in later; AllappsListview.loadIcon takes null to mean the
 * icon is not loaded yet.
 */
package com.minodex.launcher.appslist.data;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.minodex.launcher.appslist.search.CharPinyin;
import com.minodex.launcher.appslist.search.MatchType;
import com.minodex.launcher.appslist.search.TextUtils2;
import com.minodex.launcher.item.AppItem;

import java.util.Locale;

public class AppItemInfo {

    public AppItem icon;
    public Intent launchIntent;
    public Boolean hidden = false;
    public int priority = 0;
    public boolean newlyInstalled = false;
    /**
     * One entry per title char, pairing the char with its first lowercase reading, or with the
     * char itself when TextUtils2 treats it as special.
     */
    public CharPinyin[] charItems;
    /**
     * String of initials, one per char; for titles with several readings it holds one variant per
     * reading index, joined by "|".
     */
    public String pinyin;
    public String pinyinKey;
    public String normalizedTitle;
    public MatchType extraInfo;
    public int sectionIndex = -1;
    public String category;
    /**
     * app name
     */
    private String title;
    /**
     * app icon
     */
    private Drawable iconDrawable;

    public void setTitle(String title) {
        this.title = title;
        computePinyin();
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return iconDrawable;
    }

    public void setIcon(Drawable d) {
        iconDrawable = d;
    }

    // 为每种读音组合生成首字母串，多音字的组合之间用"|"分隔
    private void computePinyin() {
        String name = title;
        // When TextUtils2.isEmpty reports the title empty, nothing below runs, so the derived
        // fields keep whatever values an earlier title gave them.
        if (!TextUtils2.isEmpty(name)) {
            normalizedTitle = PinyinUtils.toSortKey(title);
            String temp;
            StringBuilder sb = new StringBuilder();
            int max = 0;
            boolean multePinyin = false;
            int length = name.length();
            charItems = new CharPinyin[length];
            // Row i holds the readings of char i. Rows for special chars keep their default
            // three-slot array of nulls, and the second pass never reads them.
            String[] pingyinArray[] = new String[length][3];
            for (int i = 0; i < length; i++) {
                char thechar = name.charAt(i);
                if (TextUtils2.isSpecialChar(thechar)) {
                    temp = Character.toString(thechar).trim();
                } else {
                    pingyinArray[i] = PinyinUtils.charToPinyin(thechar);
                    if (pingyinArray[i].length > 1) {
                        // max takes the reading count of the most recent char that has more than
                        // one, and the second pass uses it as the number of variants.
                        max = pingyinArray[i].length;
                        multePinyin = true;
                    }
                    temp = pingyinArray[i][0].toLowerCase(Locale.CHINA).trim();
                }
                // A reading that trims to nothing becomes a single space, so charAt(0) below
                // always has a char to take.
                if (temp.length() == 0) {
                    temp = Character.toString(' ');
                }
                char pychar = temp.charAt(0);
                sb.append(pychar);
                charItems[i] = new CharPinyin(thechar, temp);
            }
            // The second pass rebuilds sb. For variant i, chars with exactly max readings add
            // reading i, and every other char adds its first reading. Example: title "xy" where y
            // has the readings {a, b} gives max 2 and pinyin "xa|xb".
            if (multePinyin) {
                sb.delete(0, sb.length());
                for (int i = 0; i < max; i++) {
                    for (int j = 0; j < length; j++) {
                        char thechar = name.charAt(j);
                        if (TextUtils2.isSpecialChar(thechar)) {
                            temp = Character.toString(thechar);
                        } else {
                            String[] pyarray = pingyinArray[j];
                            if (pyarray.length == max) {
                                temp = pyarray[i].toLowerCase(Locale.CHINA).trim();
                            } else {
                                temp = pyarray[0].toLowerCase(Locale.CHINA).trim();
                            }
                        }
                        if (temp.length() == 0) {
                            temp = Character.toString(' ');
                        }
                        char pychar = temp.charAt(0);
                        sb.append(pychar);
                    }
                    // The "|" goes only between variants, never after the last one.
                    if (i != max - 1) {
                        sb.append("|");
                    }
                }
                pinyin = sb.toString();
                pinyinKey = CharPinyin.toPinyinKey(pinyin);
            } else {
                pinyin = sb.toString();
                pinyinKey = CharPinyin.toPinyinKey(pinyin);
            }
        }
    }
}
