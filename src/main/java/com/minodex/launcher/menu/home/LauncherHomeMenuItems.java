package com.minodex.launcher.menu.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.minodex.launcher.OverlayUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.Workspace;
import com.minodex.storage.StorageUtils;

/**
 * Holds the home menu's item views and runs their show and hide steps for the parent
 * LauncherHomeMenu. Items start invisible. scheduleReveal shows them after the overlay animation
 * via ShowItemsRunnable, and hideAll hides them and collapses the menu. A click on an item picks a
 * MenuAction, fades the whole menu out, and runs the action when the fade ends through
 * MenuAnimationListener.
 */
public class LauncherHomeMenuItems extends LinearLayout implements View.OnClickListener {
    LauncherHomeMenu parentMenu;
    /**
     * Written by ShowItemsRunnable and reset to zero, but never read here.
     */
    int animatedCount = 0;
    boolean revealing = false;
    private int pendingCount = 0;
    private boolean hiding = false;

    public LauncherHomeMenuItems(Context context) {
        super(context);
    }

    public LauncherHomeMenuItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentMenu(LauncherHomeMenu parentMenu) {
        this.parentMenu = parentMenu;
    }

    public boolean isHiding() {
        return hiding;
    }

    public boolean isRevealing() {
        return revealing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View currChild;
        // Every child becomes clickable through this listener and stays invisible until a reveal.
        for (int i = 0; i < getChildCount(); ++i) {
            currChild = getChildAt(i);
            currChild.setOnClickListener(this);

            currChild.setVisibility(INVISIBLE);
        }
    }

    protected void resetChildren() {
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).clearAnimation();
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        final MenuAction action;

        // The settings and system settings ids get dedicated actions; any other item falls back to
        // the add handling in onAddClicked.
        if (v.getId() == R.id.settings) {
            action = new OpenSettingsAction(this);
        } else if (v.getId() == R.id.system_settings) {
            action = new SystemSettingsAction(this);
        } else {
            action = new ViewClickAction(this, v);
        }

        animateOut(action);

        if (StorageUtils.getLauncher() != null && StorageUtils.getLauncher().topMenuView != null) {
            StorageUtils.getLauncher().topMenuView.refresh();
        }
    }

    /**
     * Acts only for the add item. It leaves workspace edit mode first, if active, before opening
     * the add panel.
     */
    public void onAddClicked(View v) {
        if (v.getId() == R.id.add) {
            Workspace workspace = (Workspace) StorageUtils.getLauncher().workspace;
            if (workspace.isEditMode()) {
                workspace.exitEditMode();
            }
            workspace.showAddPanel(false, "add");
        }
    }

    public void scheduleReveal() {
        if (!revealing) {
            revealing = true;
            // Waiting for the overlay animation plus 50 ms lets the items appear after the overlay
            // finishes. The revealing flag blocks duplicate schedules until ShowItemsRunnable or
            // reset clears it.
            postDelayed(new ShowItemsRunnable(this), OverlayUtils.getAnimationDuration() + 50);
        }
    }

    public void hideAll() {
        if (!hiding) {
            hiding = true;
            // Children are hidden from last to first. hideImmediately runs inside the loop and
            // calls reset, which clears hiding again during the first pass.
            for (int i = getChildCount() - 1, n = 0; i >= 0; --i, ++n) {
                final View curr = getChildAt(i);
                curr.setVisibility(View.INVISIBLE);
                parentMenu.hideImmediately();
            }
        }
    }

    public void reset() {
        pendingCount = 0;
        animatedCount = 0;
        revealing = false;
        hiding = false;
    }

    /**
     * Fades the parent menu, not just this item list, over 300 ms. Because fill-after is off, the
     * alpha returns once the animation ends, and the listener then sets the menu to GONE.
     */
    public void animateOut(final MenuAction action) {
        final AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);

        anim.setDuration(300);
        anim.setFillAfter(false);
        anim.setAnimationListener(new MenuAnimationListener(this, action));

        parentMenu.startAnimation(anim);
    }
}
