package com.minodex.launcher.integratefoler;

import com.minodex.kitset.utils.ColorUtils;

/**
 * Sets the foreground color from the animator's value.
 */
class FolderFadeUpdater implements com.b.a.au {

    final IntegrateFolder folder;

    FolderFadeUpdater(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void a(com.b.a.an animator) {
        // The Float is scaled by 150 and truncated, so 1.0 gives 150 and 0.25 gives 37.
        int dim = (int)(((Float) animator.n())*150);
        folder.foreground.setBackgroundColor(ColorUtils.withAlpha(0, dim));
    }
}
