/*
 * Orders folder items by screen, then cellY, then cellX, all ascending, so items come row by row
 * across the screens. For example, (screen 0, y 1, x 3) sorts before (screen 0, y 2, x 0), and
 * every screen 0 item sorts before any screen 1 item.
 */
package com.minodex.launcher;

import android.annotation.SuppressLint;

import com.minodex.launcher.item.FolderItem;

import java.util.Comparator;

class ItemPositionComparator implements Comparator<FolderItem> {
    final LauncherModel model;

    ItemPositionComparator(LauncherModel model) {
        this.model = model;
    }

    @Override
    @SuppressLint("UseValueOf")
    public int compare(FolderItem f, FolderItem m) {
        return compareByPosition(f, m);
    }

    @SuppressLint("UseValueOf")
    public int compareByPosition(FolderItem f, FolderItem m) {
        if (f.screen == m.screen) {
            if (f.cellY == m.cellY) {
                return new Integer(f.cellX).compareTo(m.cellX);
            }
            return new Integer(f.cellY).compareTo(m.cellY);
        }
        return new Integer(f.screen).compareTo(m.screen);
    }
}
