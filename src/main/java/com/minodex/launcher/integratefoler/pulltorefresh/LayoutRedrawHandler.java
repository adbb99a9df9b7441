/*
 * Forces a redraw of its WaveLayout whenever it receives a message whose what code is 1.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

import android.os.Handler;
import android.os.Message;

class LayoutRedrawHandler extends Handler {

    final WaveLayout layout;

    LayoutRedrawHandler(WaveLayout layout) {
        this.layout = layout;
    }


    @Override
    public void handleMessage(Message msg) {
        // Only what code 1 triggers a redraw, matching the empty message posted by
        // WaveAnimationThread; any other message is ignored.
        if (msg.what == 1) {
            layout.invalidate();
        }
    }
}
