package com.minodex.launcher.integratefoler;

import android.view.View;

/**
 * Hides the foreground in a(). The other callbacks do nothing.
 */
class FolderHideAnimatorListener implements com.b.a.b_2 {

    final IntegrateFolder folder;

    FolderHideAnimatorListener(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
    }

    @Override
    public void c(com.b.a.a_2 animator) {
    }

    @Override
    public void a(com.b.a.a_2 animator) {
        this.folder.foreground.setVisibility(View.GONE);
    }

    @Override
    public void d(com.b.a.a_2 animator) {
    }
}
