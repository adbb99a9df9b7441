package com.minodex.launcher.appslist.view;

import android.view.View;

import com.minodex.launcher.AppAds;

class AppLongClickListener implements View.OnLongClickListener {
    final AllappsListview listView;

    AppLongClickListener(AllappsListview listView) {
        this.listView = listView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (AppAds.getInstance().getConfig().isEnabled()) {
            listView.showPopup(v);
            return true;
        }
        // Returns false when no popup is shown, so the press is not consumed.
        return false;
    }
}
