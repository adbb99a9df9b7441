/*
 * Handler bound to the thread that creates it. It shows a short toast when a message's arg1 equals
 * one fixed string resource id, loading the toast text from that same id. Any other arg1 value is
 * ignored.
 */
package com.minodex.launcher.integratefoler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PromotionToastHandler extends Handler {

    final PromotionLayout layout;

    PromotionToastHandler(PromotionLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 2131165399: {
                Toast.makeText(layout.context, layout.getResources().getString(2131165399), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
