/*
 * Receives icons loaded in the background and applies each message's object to whichever target it
 * was given: a Drawable for a BubbleTextView or a Bitmap for an AppMaskTextView.
 */
package com.minodex.launcher.appslist.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.minodex.launcher.view.icon.ui.impl.AppMaskTextView;

class IconHandler extends Handler {
    final AllappsListview listView;
    final BubbleTextView bubbleView;
    final AppMaskTextView maskView;

    IconHandler(AllappsListview listView, BubbleTextView bubbleView, AppMaskTextView maskView) {
        this.listView = listView;
        this.bubbleView = bubbleView;
        this.maskView = maskView;
    }

    @Override
    public void handleMessage(Message message) {
        // The bubble takes priority over the mask view. The object type must match the target,
        // which IconLoaderThread keeps by sending a drawable to bubbles and a bitmap to mask
        // views.
        if (bubbleView != null) {
            bubbleView.setIcon((Drawable) message.obj);
        } else if (maskView != null) {
            maskView.setBitmap((Bitmap) message.obj);
            maskView.invalidate();
        }
    }
}
