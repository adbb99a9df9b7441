/*
 * Shows a view over the launcher as two application windows added through WindowManager. The first
 * is a full-size background that dismisses the popup on click; above it sits the popup itself at
 * the given size and top-left offset, made draggable unless turned off. dismiss removes both
 * windows and clears windowManager, so a second dismiss returns false until show runs again. With
 * a Launcher context the popup registers as a launcher layer, so a key press dismisses it, and the
 * removal of that listener is posted to the launcher handler 300 ms later.
 */
package com.minodex.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.minodex.framework.LauncherLayer;
import com.minodex.storage.StorageUtils;

/**
 * 通过添加到WindowManager来实现Overlay窗口的类
 * 
 */
public class OverlayPopup implements LauncherLayer {
	private Context context;

	/**
	 * Only a Launcher context registers this overlay as a launcher layer, so onKeyDown is called
	 * only in that case.
	 */
	public OverlayPopup(Context context) {
		this.context = context;

		if (context instanceof Launcher) {
			register();
		}
	}

	/**
	 * 显示一个覆盖主界面的布局
	 * 
	 * @param popup
	 * @param width
	 * @param height
	 * @param x
	 * @param y
	 * @param animStyle
	 */
	public void show(View popup, int width, int height, int x, int y,
			int animStyle) {
		if (popup == null) {
			return;
		}
		// windowManager is only set here, so dismiss before any show returns false.
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		popupView = popup;

		// 添加一个背景
		backgroundView = new ImageView(context);
		// With transparentBackground true, as initialized, the background is fully transparent;
		// otherwise it is translucent black.
		int background = transparentBackground ? Color
				.parseColor("#00000000") : Color.parseColor("#b0000000");
		backgroundView.setBackgroundColor(background);
		if (dismissOnClick) {
			// 点击背景时消除popup
			backgroundView.setOnClickListener(new OverlayDismissListener(this));
		}
		// -1 is MATCH_PARENT for both sizes, so the background fills the window area. It is added
		// before the popup so the popup window sits above it.
		windowManager.addView(backgroundView, createLayoutParams(-1, -1, 0,
				0));

		WindowManager.LayoutParams lp = createLayoutParams(width, height, x, y);
		lp.windowAnimations = animStyle;
		/** 显示前景窗口 */
		windowManager.addView(popupView, lp);

		if (draggable) {
			enableDrag(lp);
		}

		// 保存上次的布局位置
		lastX = x;
		lastY = y;
	}

	private WindowManager.LayoutParams createLayoutParams(int width, int height,
			int x, int y) {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		lp.format = PixelFormat.TRANSPARENT;
		// FLAG_NOT_FOCUSABLE keeps these windows from taking key input focus.
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		lp.width = width;
		lp.height = height;

		// x/y做为起始位置
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.x = x;
		lp.y = y;
		return lp;
	}

	private void enableDrag(WindowManager.LayoutParams lp) {
		// 设置TouchListener
		popupView.setOnTouchListener(new OverlayDragListener(this, lp));
	}

	/**
	 * 开始一次自销毁
	 */
	public boolean dismiss() {
		if (windowManager == null) {
			// 已经销毁
			return false;
		}

		unregister();
		windowManager.removeView(popupView);
		if (backgroundView != null) {
			windowManager.removeView(backgroundView);
		}
		windowManager = null;
		return true;
	}

	/**
	 * 注册事件监听
	 */
	private void register() {
		if (StorageUtils.getLauncher() != null) {
			registered = true;
			StorageUtils.getLauncher().addListener(this);
		}
	}

	/**
	 * 解除事件监听
	 */
	private void unregister() {
		if (StorageUtils.getLauncher() != null && registered) {
			registered = false;
			// registered is cleared before posting, so repeated unregister calls post the removal
			// task at most once.
			StorageUtils.getLauncher().handler.postDelayed(
					new OverlayDismissTask(this), 300);
		}
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	WindowManager windowManager;
	int lastX;
	int lastY;
	View popupView;
	private View backgroundView;

	// 可拖拽标识
	private boolean draggable = true;
	// 是否在点击后消除覆盖层标识
	private boolean dismissOnClick = true;
	// 透明背景标识
	private boolean transparentBackground = true;
	// 是否注册LauncherLayer
	private boolean registered = false;

	// 默认宽度
	private int defaultWidth = 280;
	private int defaultHeight = 120;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key dismisses the popup. The result is true only if the popup was still shown.
		return this.dismiss();
	}

}
