/*
 * Plain sliding-list entry that holds a title, an icon and an effect id; setPosition does nothing.
 */
package com.minodex.launcher.edit.menu;

import android.graphics.drawable.Drawable;

import com.minodex.framework.view.commonsliding.item.SlidingItem;

public class MenuItemBase implements SlidingItem {

    public String title;
    public Drawable icon;
    public int effectId;

    public void setPosition(int item) {
    }
}
