/*
 * LinearLayout that hosts the swinging pendulum and owns the separate window holding the pull-down
 * top menu. After inflation it builds the pendulum inside its container, starts the
 * MenuTimerHandler swing timer, and adds a TopMenuMainLayout to the launcher's WindowManager at
 * zero height. TopMenuMainLayout drives the menu through setTopPadding and setWindowHeight.
 * setTopPadding pads the pendulum container, grows the window, sets the main layout's clip height
 * and reports openings. collapse, showPendulum and startHideAnimation switch the pendulum's
 * visibility and animations, and they add or remove message 0 on the one shared handler.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.storage.StorageUtils;

public class TopMenuDrawStringView extends LinearLayout {

	public TopMenuDrawStringView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopMenuDrawStringView(Context context) {
		super(context);
	}

	/**
	 * Read once during construction from the application context; initWindow uses it as the window
	 * width.
	 */
	private final int screenWidth = DisplayUtils
			.getScreenWidth(getContext().getApplicationContext());

	FrameLayout pendulumContainer;
	Pendulum pendulum;
	public TopMenuMainLayout mainLayout;
	WindowManager windowManager;
	WindowManager.LayoutParams initLayoutParams;

	boolean touching = false;
	/**
	 * collapsed makes collapse and showPendulum act only on a change of state: after the first
	 * collapse, later calls do nothing until showPendulum clears the flag.
	 */
	public boolean collapsed = false;

	/**
	 * Pixel sizes converted from dp in initPendulum; they are 0 until onFinishInflate runs.
	 */
	private int pendulumOffsetX = 0, pendulumOffsetY = 0, pendulumLength = 0,
			pendulumPadding = 0, pendulumHeight = 0;

	boolean dragged = false;
	boolean hiding = false;

	float touchLastY, touchDownY;
	long lastTouchTime;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Order matters. initPendulum needs the inflated container, and initWindow creates
		// mainLayout, which the padding and window methods dereference, so those methods cannot be
		// used before inflation.
		initPendulum();
		initWindow();
	}

	private void initPendulum() {
		pendulumOffsetX = ScreenUtils.dipToPx(getContext()
				.getApplicationContext(), 110);
		pendulumOffsetY = ScreenUtils.dipToPx(getContext()
				.getApplicationContext(), 5);
		pendulumLength = ScreenUtils.dipToPx(getContext()
				.getApplicationContext(), 60);
		pendulumPadding = ScreenUtils.dipToPx(getContext()
				.getApplicationContext(), 15);
		pendulumHeight = ScreenUtils.dipToPx(getContext()
				.getApplicationContext(), 245);
		pendulumContainer = (FrameLayout) findViewById(R.id.top_menu_pendulum_container);
		pendulum = new Pendulum(getContext());
		FrameLayout.LayoutParams pendulumParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, pendulumHeight);
		pendulum.setLayoutParams(pendulumParams);
		pendulum.setHorizontalPadding(pendulumOffsetX, pendulumOffsetY);
		pendulum.setBottomPadding(pendulumLength);
		pendulumContainer.addView(pendulum);

		pendulum.setOnTouchListener(new DrawStringTouchListener(this));

		pendulumContainer.setVisibility(View.VISIBLE);
		// Starts the swing timer: the first swing comes after 5000 ms, then one every 10000 ms.
		handler.sendEmptyMessageDelayed(0, 5000);
	}

	private void initWindow() {

		// The WindowManager comes from the launcher object that StorageUtils returns, not from
		// this view's context.
		windowManager = (WindowManager) StorageUtils.getLauncher()
				.getSystemService(Context.WINDOW_SERVICE);
		mainLayout = new TopMenuMainLayout(getContext().getApplicationContext(), this);
		
		initLayoutParams = new WindowManager.LayoutParams();
		// TYPE_APPLICATION window anchored at the top right, screen-wide and 0 high. It is
		// attached but takes no space until setWindowHeight or setTopPadding enlarges it.
		initLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// Build.VERSION.SDK is the API level as a string, hence parseInt; API 19 and above also
		// get a translucent status bar.
		if (Integer.parseInt(Build.VERSION.SDK) >= 19) {
			initLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			initLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

		}
		initLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		initLayoutParams.x = 0;
		initLayoutParams.y = 0;
		initLayoutParams.width = screenWidth;
		initLayoutParams.height = 0;
		initLayoutParams.format = PixelFormat.RGBA_8888;
		
		windowManager.addView(mainLayout, initLayoutParams);
		
	}

	/**
	 * The container's top padding doubles as the menu's current pull distance;
	 * TopMenuMainLayout.slideTo reads it to choose where to animate.
	 */
	public int getTopPadding() {
		return pendulumContainer.getPaddingTop();
	}

	final void onPendulumIdle() {
		
	}
	
	public void setTopPadding(int topPadding) {
		pendulumContainer.setPadding(0, topPadding, 0, 0);
		// Any positive padding grows the window to full screen height; the height check avoids a
		// layout update when it is already that tall.
		if (topPadding > 0) {
			if (initLayoutParams.height != DisplayUtils.getScreenSize()[1]) {
				setWindowHeight(DisplayUtils.getScreenSize()[1]);
			}
		}
		mainLayout.setClipHeight(topPadding);
		mainLayout.setVisibility(View.VISIBLE);
		
		// Reports an opening when the padding grew since the last call (e.g. 5 after 3) or exceeds
		// 10 dp, so a large but shrinking padding also triggers it.
		if ((topPadding - lastScrollY) > 0
				|| topPadding > ScreenUtils.dipToPx(getContext(), 10)) {
			mainLayout.onOpened();
		}
		lastScrollY = topPadding;
	}

	/**
	 * Last padding passed to setTopPadding, used to detect growth.
	 */
	private int lastScrollY = 0;

	/**
	 * Acts only while the pendulum shows. It stops the swing timer, and DrawStringShowListener
	 * re-posts it from onAnimationEnd.
	 */
	public void startHideAnimation() {
		if (pendulumContainer.getVisibility() == View.VISIBLE) {
			hiding = true;
			handler.removeMessages(0);
			pendulum.createPendulumAnimation(500, 600,
					new DrawStringShowListener(this)).start();
		}
	}

	public void setWindowHeight(int height) {
		initLayoutParams.height = height;
		windowManager.updateViewLayout(mainLayout, initLayoutParams);
		// Height 0 also hides the main layout; animateOut uses height 1, which keeps it visible
		// but nearly empty.
		if (height == 0) {
			mainLayout.setVisibility(View.INVISIBLE);
		} else {
			mainLayout.setVisibility(View.VISIBLE);
		}
	}

	public void showPendulum() {
		// A pending hide is cancelled first. The body then runs only when collapsed and the
		// container is not visible: it shows the container, plays a 2000 ms show animation and
		// restarts the timer. Removing message 0 beforehand keeps a single timer chain.
		pendulum.cancelHide();
		if (collapsed) {
			collapsed = false;
			if (pendulumContainer.getVisibility() != View.VISIBLE) {
				pendulumContainer.setVisibility(View.VISIBLE);
				pendulum.playShowAnimation(2000,
						new IdleAnimatorListener(TopMenuDrawStringView.this));
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 5000);

			}
		}

	}

	public void hide() {
		collapse(false);
	}

	/**
	 * Scrolls the news panel back to its top (the home menu calls this when it opens or runs an
	 * item).
	 */
	public void refresh() {
		mainLayout.contentLayout.reset();
	}

	/**
	 * Number of mascot pages the pendulum turns through (front and back face).
	 */
	public int getPageCount() {
		return pendulum.pages.length;
	}

	/**
	 * Cancels a pending show, then acts only on the first call after the pendulum was shown. With
	 * animated, DrawStringHideListener sets the container GONE when the 1500 ms hide stops;
	 * otherwise it goes GONE now. Both paths stop the swing timer, and an already GONE container
	 * only has its flag changed.
	 */
	public void collapse(boolean animated) {
		pendulum.cancelShow();
		if (!collapsed) {
			collapsed = true;
			if (pendulumContainer.getVisibility() != View.GONE) {
				if (!animated) {
					pendulumContainer.setVisibility(View.GONE);
					handler.removeMessages(0);
				} else {
					pendulum.playHideAnimation(1500,
							new DrawStringHideListener(this));
					handler.removeMessages(0);
				}
			}
		}
	}

	public void restoreWindowHeight() {
		// Heights 0 and 1, used while closing, are skipped; an open window gets full height and
		// full padding again.
		if (initLayoutParams.height > 1) {
			initLayoutParams.height = DisplayUtils.getScreenSize()[1];
			windowManager.updateViewLayout(mainLayout, initLayoutParams);
			setTopPadding(DisplayUtils.getScreenSize()[1]);
		}
	}

	

	/**
	 * Created at construction, before onFinishInflate posts the first message; every timer start
	 * and stop in this class uses this one handler.
	 */
	Handler handler = new MenuTimerHandler(this);

}
