/*
 * Closes the top menu at once with zero padding and zero window height, then resets the main
 * layout's state, matching the collapse listener's final frame.
 */
package com.minodex.topmenu;

/**
 * 重置顶部菜单状态<br>
 */
class ResetMainLayoutRunnable implements Runnable {

    final TopMenuMainLayout layout;

    ResetMainLayoutRunnable(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.drawStringView.setTopPadding(0);
        layout.drawStringView.setWindowHeight(0);
        layout.resetState();
    }
}
