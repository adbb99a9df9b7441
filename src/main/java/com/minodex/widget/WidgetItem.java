/*
 * Base launcher item for entries in a sliding widget list. It holds kind, label, icon, span and a
 * size string, which subclasses such as BuiltinWidget set directly through the protected fields,
 * and exposes them through read-only getters.
 */
package com.minodex.widget;

import android.graphics.drawable.Drawable;

import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.item.LauncherItem;

public class WidgetItem extends LauncherItem implements SlidingItem {

    protected int kind;
    protected String label = "";
    protected Drawable icon;
    protected int span;
    protected String size;

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getKind() {
        return kind;
    }

    public int getSpan() {
        return span;
    }

    /**
     * Empty: any position passed in is discarded.
     */
    @Override
    public void setPosition(int screenNo) {
    }

}
