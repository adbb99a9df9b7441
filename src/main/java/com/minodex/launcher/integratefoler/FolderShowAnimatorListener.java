package com.minodex.launcher.integratefoler;

import android.view.View;

/**
 * In b(), brings the foreground above its siblings and makes it visible. The other callbacks do
 * nothing.
 */
class FolderShowAnimatorListener implements com.b.a.b_2 {

    final IntegrateFolder folder;

    FolderShowAnimatorListener(IntegrateFolder folder) {
        this.folder = folder;
    }
    @Override
    public void b(com.b.a.a_2 animator) {
        this.folder.foreground.bringToFront();
        this.folder.foreground.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(com.b.a.a_2 animator) {
    }

    @Override
    public void a(com.b.a.a_2 animator) {
    }

    @Override
    public void d(com.b.a.a_2 animator) {
    }
}
