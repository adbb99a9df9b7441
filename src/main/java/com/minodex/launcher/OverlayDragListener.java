/*
 * Touch listener that drags an OverlayPopup window by moving its WindowManager layout params.
 * ACTION_DOWN records the raw pointer position and the window's starting x/y. Each ACTION_MOVE
 * adds the raw offset since the press to that start, copies the result into the popup's
 * lastX/lastY, and asks the popup's window manager to relayout its view.
 */
package com.minodex.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class OverlayDragListener implements View.OnTouchListener {
	final OverlayPopup owner;
	final WindowManager.LayoutParams layoutParams;

	OverlayDragListener(OverlayPopup owner, WindowManager.LayoutParams lp) {
		this.owner = owner;
		this.layoutParams = lp;
	}

	int startX;
	int startY;
	int downRawX;
	int downRawY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case // 按下
				MotionEvent.ACTION_DOWN:
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			startX = layoutParams.x;
			startY = layoutParams.y;
			break;
		case // 移动
				MotionEvent.ACTION_MOVE:
			int offsetX = (int) event.getRawX() - downRawX;
			int offsetY = (int) event.getRawY() - downRawY;
			layoutParams.x = startX + offsetX;
			layoutParams.y = startY + offsetY;
			owner.lastX = layoutParams.x;
			owner.lastY = layoutParams.y;
			// 刷新
			try {
				owner.windowManager.updateViewLayout(owner.popupView, layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Returns true for every event, so the whole gesture is consumed by this listener.
		return true;
	}
}
