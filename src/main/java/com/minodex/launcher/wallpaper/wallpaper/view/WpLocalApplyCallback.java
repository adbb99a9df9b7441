/*
 * Shows a toast once the local wallpaper has been applied.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.widget.Toast;

import com.minodex.launcher.wallpaper.R;

import rx.functions.Action1;

class WpLocalApplyCallback implements Action1 {
    final WpLocalDetailActivity activity;

    WpLocalApplyCallback(WpLocalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        this.showApplied((Boolean) o);
    }

    public void showApplied(Boolean object) {
        // The Boolean is not examined: any emitted value shows the same applied toast.
        Toast.makeText(activity,
                activity.getString(R.string.launcher_wpshop_has_been_applied),
                Toast.LENGTH_SHORT).show();
    }
}
