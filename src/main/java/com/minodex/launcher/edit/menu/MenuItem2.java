/*
 * Effect menu entry; isModeDefault is true while mode keeps its initial value of 0.
 */
package com.minodex.launcher.edit.menu;

public class MenuItem2 extends MenuItemBase {

    private String tag = "0";
    private int mode = 0;

    public boolean isModeDefault() {
        return this.mode == 0;
    }

}
