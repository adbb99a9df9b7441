/*
 * Defines the no-op start and end hooks that a menu item's action overrides to run around the
 * menu's fade-out.
 */
package com.minodex.launcher.menu.home;

public class MenuAction {

    public void onStart() {
    }

    public void onEnd() {
    }
}
