/*
 * Container for a widget that either lets the widget keep touches while pausing its host
 * HiViewGroup, or detects long presses itself. On attach, gestureCatch turns on for a widget from
 * another package that has an activity matching the action and CATCH_VERTICAL_GESTURE category.
 * From then on, each intercepted event pauses the host and uses LinearLayout's default
 * interception. Otherwise the container follows the same long-press scheme as
 * LauncherAppWidgetHostView, using ContainerLongPressCheck.
 */
package com.minodex.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.screens.HiViewGroup;
import com.minodex.launcher.support.Refreshable;

import java.util.List;

public class PandaWidgetViewContainer extends LinearLayout implements
		Refreshable {
	// widgetPackage
	private String widgetPackage;
	// catch gesture
	private boolean gestureCatch;
	// 承载的HiViewGroup
	private HiViewGroup hostView;
	// 刷新标志位
	private boolean refreshPending;
	private ContainerLongPressCheck longPressChecker;
	/**
	 * Set by ContainerLongPressCheck after a long click; makes the next intercepted event be
	 * consumed.
	 */
	boolean longPressPending;

	/**
	 * getWindowAttachCount for the long-press check, which runs outside this view.
	 */
	int windowAttachCount() {
		return getWindowAttachCount();
	}

	protected PandaWidgetViewContainer(Context context) {
		super(context);
	}

	// 添加到window时响应
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 判断是否添加了CatchGesture
		checkCatchGesture();
	}

	private void checkCatchGesture() {
		// Widgets from this app's own package, or with no package set, never turn on gestureCatch.
		if (widgetPackage != null
				&& !widgetPackage.equals(getContext().getPackageName())) {
			PackageManager pm = getContext().getPackageManager();
			try {
				Intent panda = new Intent("com.minodex.launcher.widget.category");
				panda.addCategory("com.minodex.launcher.widget.CATCH_VERTICAL_GESTURE");
				panda.setPackage(widgetPackage);
				// Any matching activity turns gestureCatch on; nothing in this class turns it off
				// again.
				List<ResolveInfo> list = pm.queryIntentActivities(panda, 0);
				if (list != null && list.size() > 0) {
					gestureCatch = true;
				}
			} catch (Exception e) {
				// A failed query is only printed and leaves gestureCatch as it was.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean rtn = false;
		if (gestureCatch && hostView != null) {
			hostView.setPaused(true);
			rtn = super.onInterceptTouchEvent(ev);
		}else if (longPressPending) {
            longPressPending = false;
            rtn = true;
        } else {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startLongPress();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                longPressPending = false;
                if (longPressChecker != null) {
                    removeCallbacks(longPressChecker);
                }
                break;
            }
        }

		return rtn;
	}

    private void startLongPress() {
        longPressPending = false;
        if (longPressChecker == null) {
            longPressChecker = new ContainerLongPressCheck(PandaWidgetViewContainer.this);
        }
        // Records the attach count so a check that outlives a detach and re-attach does nothing.
        longPressChecker.captureAttachCount();
        postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        longPressPending = false;
        if (longPressChecker  != null) {
            removeCallbacks(longPressChecker);
        }
    }

	public String getWidgetPackage() {
		return widgetPackage;
	}

	public void setHost(HiViewGroup hostView) {
		this.hostView = hostView;
	}

	@Override
	public void refresh() {
		// Only re-evaluated while a refresh is pending; the policy's acceptsView result becomes
		// the new flag.
		if (refreshPending) {
			refreshPending = DockbarPolicy.getStrategy().acceptsView(this);
        }
	}

}
