/*
 * FrameLayout placed in the launcher window that TopMenuDrawStringView creates; it holds the menu
 * content on a light grey background with a handle bar at the bottom. dispatchDraw clips drawing
 * to the top clipHeight pixels, so the menu appears to slide down as setClipHeight grows. slideTo,
 * animateOut and collapseAnimated each cancel any running ValueAnimator and start a new one whose
 * update listener applies the values. Below API 14 they set the end state at once instead.
 * needsReset is shared by resetState, onOpened and onFullyOpened, so the content is reset once per
 * opening.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.kitset.ViewUtils;
import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.storage.StorageUtils;

public class TopMenuMainLayout extends FrameLayout {

	public TopMenuContentLayout contentLayout;
	private ImageView handleImage;
	private LinearLayout contentContainer;
	private int clipHeight;

	/**
	 * Builds the view tree: the content view is found by id in the inflated top_menu layout and
	 * placed in contentContainer. The handle is added afterwards so it draws on top, pinned to the
	 * bottom and 25 dp high.
	 */
	public void initViews() {

		contentContainer = new LinearLayout(getContext());
		contentContainer.setBackgroundColor(Color.parseColor("#f2f2f2"));
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.top_menu, null);
		contentLayout = (TopMenuContentLayout) contentView
				.findViewById(R.id.top_menu_layout_content);
		contentLayout.setMainLayout(this);
		contentContainer.addView(contentLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		this.addView(contentContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		handleImage = new ImageView(getContext());
		handleImage.setImageResource(R.drawable.top_menu_handler_icon);
		handleImage.setBackgroundResource(R.drawable.top_menu_handler_bg);
		FrameLayout.LayoutParams handleLp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
						.dipToPx(getContext(), 25));
		handleLp.gravity = Gravity.BOTTOM;
		handleImage.setOnClickListener(new MainLayoutClickListener(this));
		this.addView(handleImage, handleLp);

		contentLayout.expand();
		
		
		
	}

	public void onLayoutReady() {
		
	}

	/**
	 * Invalidates both this layout and the content so the new clip shows on the next frame.
	 */
	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
		invalidate();
		contentLayout.invalidate();

	}

	public int getClipHeight() {
		return this.clipHeight;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// A clipHeight of 0 draws nothing, which is the state before any padding is set.
		canvas.clipRect(new Rect(0, 0, DisplayUtils.getScreenWidth(getContext()),
				clipHeight));
		super.dispatchDraw(canvas);
	}

	private ValueAnimator animator;

	public TopMenuMainLayout(Context context, TopMenuDrawStringView drawStringView) {
		super(context);
		// Assigned before initViews, because slideTo, expand and animateOut, which this layout
		// triggers, all dereference drawStringView.
		this.drawStringView = drawStringView;
		initViews();
		onLayoutReady();
	}

	TopMenuDrawStringView drawStringView;
	boolean animating = false;

	/**
	 * Chooses between closing and fully opening from the current pull distance, and returns true
	 * when it will close. With ensureDuration the threshold is screen height minus 30 dp,
	 * otherwise a quarter of the screen. E.g. on a 1920 px screen without ensureDuration, padding
	 * 400 is under 480 and animates to 0, while 600 opens to 1920.
	 */
	public boolean slideTo(boolean ensureDuration) {
		if (animator != null) {
			animator.cancel();
		}
		boolean willCloseAfter = false;
		if (ensureDuration) {
			if (drawStringView.getTopPadding() < DisplayUtils.getScreenSize()[1]
					- ScreenUtils.dipToPx(getContext(), 30)) {
				animator = ValueAnimator.ofInt(new int[] {
					drawStringView.getTopPadding(), 0
				});
				willCloseAfter = true;
			} else {
				animator = ValueAnimator
						.ofInt(new int[] {
								drawStringView.getTopPadding(),
								DisplayUtils.getScreenSize()[1]
						});
			}
		} else {
			if (drawStringView.getTopPadding() < DisplayUtils.getScreenSize()[1] / 4) {
				animator = ValueAnimator.ofInt(new int[] {
					drawStringView.getTopPadding(), 0
				});
				willCloseAfter = true;
			} else {
				animator = ValueAnimator
						.ofInt(new int[] {
								drawStringView.getTopPadding(),
								DisplayUtils.getScreenSize()[1]
						});
			}
		}
		// 150 ms, or 210 ms when ViewUtils asks for slow animation.
		int duration = 150;
		if (ViewUtils.useSlowAnimation(this)) {
			duration = 210;
		}
		animator.setDuration(duration);
		// Below API 14 the end state is applied directly: closing drops window and padding to 0
		// and resets, while opening sets full padding and scrollability.
		if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
			animator.start();
		} else {
			if (willCloseAfter) {
				drawStringView.setWindowHeight(0);
				drawStringView.setTopPadding(0);
				resetState();
			} else {
				drawStringView.setTopPadding(DisplayUtils.getScreenSize()[1]);
				contentLayout.setScrollable(ensureDuration);
			}
		}
		animator.addUpdateListener(new MainLayoutAnimationListener(this, ensureDuration));
		return willCloseAfter;

	}

	private Handler handler = new Handler();

	/**
	 * Closes the menu with animation and starts the pendulum's hide animation at the same time.
	 */
	public void expand() {
		animateOut(true);
		drawStringView.startHideAnimation();
	}

	public void animateOut(boolean animation) {
		if (animator != null) {
			animator.cancel();
		}
		// Without animation the window shrinks to 1 px at once and ResetMainLayoutRunnable runs
		// 500 ms later. With animation the value runs from the status-bar height to 0 and
		// MainLayoutCollapseListener applies it.
		if (!animation) {
			drawStringView.setTopPadding(1);
			drawStringView.setWindowHeight(1);
			handler.postDelayed(new ResetMainLayoutRunnable(this), 500);
		} else {
			animator = ValueAnimator
					.ofInt(new int[] {
							DisplayUtils.getStatusBarHeight(getContext()), 0
					});
			int duration = 150;
			if (ViewUtils.useSlowAnimation(this)) {
				duration = 210;
			}
			animator.setDuration(duration);
			if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
				animator.start();
			} else {
				drawStringView.setWindowHeight(0);
				drawStringView.setTopPadding(0);
				resetState();
			}
			animator.addUpdateListener(new MainLayoutCollapseListener(this));
		}

	}

	/**
	 * Animates from 0 to screen height, with MainLayoutExpandListener applying each value; below
	 * API 14 the clip jumps to full height and scrolling is turned off.
	 */
	public void collapseAnimated() {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(new int[] {
				0, DisplayUtils.getScreenSize()[1]
		});
		int duration = 150;
		if (ViewUtils.useSlowAnimation(this)) {
			duration = 210;
		}
		animator.setDuration(duration);
		if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
			animator.start();
		} else {
			setClipHeight(DisplayUtils.getScreenSize()[1]);
			contentLayout.setScrollable(false);
		}
		animator.addUpdateListener(new MainLayoutExpandListener(this));

	}

	/**
	 * True while the content still needs resetting for the next opening. resetState sets it; the
	 * first onOpened or onFullyOpened clears it.
	 */
	private boolean needsReset = true;

	public void onOpened() {
		if (needsReset) {
			contentLayout.reset();
			needsReset = false;
		}
	}

	public void onFullyOpened() {
		if (needsReset) {
			contentLayout.reset();
			needsReset = false;
		}
		// Makes the window full height, then replays the clip from 0 to full through
		// collapseAnimated.
		drawStringView.setWindowHeight(DisplayUtils.getScreenSize()[1]);
		onLayoutReady();
		collapseAnimated();
	}

	public void resetState() {
		needsReset = true;
		contentLayout.expand();
		// The menu observer hears of the close only when the launcher, its observer and its home
		// menu all exist and the home menu is active.
		if (StorageUtils.getLauncher() != null
				&& StorageUtils.getLauncher().menuObserver != null
				&& StorageUtils.getLauncher().getHomeMenu() != null
				&& StorageUtils.getLauncher().getHomeMenu().isActive()) {
			StorageUtils.getLauncher().menuObserver.onTopMenuClose();
		}
	}

}
