package com.minodex.launcher.edit;

import android.view.animation.Animation;

class HintAnimationListener implements Animation.AnimationListener {

    final LauncherEditView editView;
    final String hint;

    HintAnimationListener(LauncherEditView editView, String hint) {
        this.editView = editView;
        this.hint = hint;
    }

    public void onAnimationStart(Animation animation) {
        // The mode is applied when the animation starts.
        editView.setMode(hint);
    }


    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The panel stays; the dock and light bar under it step back, unless the workspace is
        // scrolling. toggleVisibility, which closes the panel, brings them back.
        if (!editView.launcher.isWorkspaceScrolling()) {
            editView.hideBars();
        }
    }
}
