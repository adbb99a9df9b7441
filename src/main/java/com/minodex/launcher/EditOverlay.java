/*
 * Holds the shading alpha and runs the fade that removes it. animateOut drives a ValueAnimator
 * whose updates write alpha and redraw the workspace pages; when alpha reaches 0 it calls finish,
 * which either exits edit mode or redraws. reset cancels any fade and restores full shading.
 */
package com.minodex.launcher;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * The shading edit mode lays over the workspace pages (Workspace.getEditOverlay). It is full when
 * the workspace enters edit mode; animateOut takes it off, for example while items are added from
 * the edit panel so the pages show plainly where they land.
 */
public class EditOverlay {

    private static final long FADE_DURATION = 300L;

    /** What the edit mode is for: 0 editing the pages, 1 adding items from the edit panel. */
    public int mode;

    private final Workspace workspace;
    private int alpha = 255;
    private ValueAnimator fade;

    EditOverlay(Workspace workspace) {
        this.workspace = workspace;
    }

    /**
     * Full shading again, for a fresh edit mode.
     */
    void reset() {
        if (fade != null) {
            // Cancelling does not call the update listener, so a cancelled fade never reaches
            // finish.
            fade.cancel();
            fade = null;
        }
        mode = 0;
        alpha = 255;
    }

    /**
     * 0 (none) to 255 (full).
     */
    public int getAlpha() {
        return alpha;
    }

    /**
     * Takes the shading off after delay ms, fading when animate, at once otherwise. With
     * exitEditMode the workspace leaves edit mode once the shading is gone.
     */
    public void animateOut(boolean animate, long delay, final boolean exitEditMode) {
        // Only one fade writes alpha at a time. A new fade starts from the current value, for
        // example from 128 down to 0 over the full 300 ms.
        if (fade != null) {
            fade.cancel();
        }
        // With no animation and no delay, alpha drops at once and finish runs synchronously.
        if (!animate && delay <= 0) {
            fade = null;
            alpha = 0;
            finish(exitEditMode);
            return;
        }
        fade = ValueAnimator.ofInt(alpha, 0);
        fade.setStartDelay(delay);
        // With a delay but no animation, the animator only waits and then jumps to 0.
        fade.setDuration(animate ? FADE_DURATION : 0L);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                // The final frame yields exactly 0, and finish then handles the last redraw.
                if (alpha == 0) {
                    finish(exitEditMode);
                } else {
                    workspace.invalidatePages();
                }
            }
        });
        fade.start();
    }

    private void finish(boolean exitEditMode) {
        // If edit mode has already ended, only a redraw is needed.
        if (exitEditMode && workspace.isEditMode()) {
            workspace.exitEditMode();
        } else {
            workspace.invalidatePages();
        }
    }
}
