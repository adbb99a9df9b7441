/*
 * Carries a drop's arguments through the animation started by animateTo. Touches are intercepted
 * when the animation starts, and DeleteAnimationEnd is posted to the owner's queue when it ends.
 */
package com.minodex.launcher.view;

import android.view.animation.Animation;

import com.minodex.launcher.drag.DragObject;

class DeleteAnimationListener implements Animation.AnimationListener {
    final BaseDeleteZoneTextView owner;
    final DragObject source;
    final int startX;
    final int startY;
    /**
     * endX and endY receive the width and height given to animateTo and go back to onDrop in those
     * slots.
     */
    final int endX;
    final int endY;
    // 被拖动的对象
    final Object dragData;
    final boolean restoreAfter;

    DeleteAnimationListener(BaseDeleteZoneTextView owner, DragObject source, int startX, int startY,
            int endX, int endY, Object dragInfo, boolean needToRestore) {
        this.owner = owner;
        this.source = source;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.dragData = dragInfo;
        this.restoreAfter = needToRestore;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // 截获所有的点击事件
    	owner.dragController.interceptTouch();
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // 动画结束时响应
        owner.post(new DeleteAnimationEnd(this));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }
}
