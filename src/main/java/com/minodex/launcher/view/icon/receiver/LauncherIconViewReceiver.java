package com.minodex.launcher.view.icon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

public class LauncherIconViewReceiver extends BroadcastReceiver {
	protected LauncherIconView iconView;

	public LauncherIconViewReceiver(LauncherIconView iconView) {
		this.iconView = iconView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			IconRenderer loader = iconView.getLoader();
			if (loader != null) {
				loader.handleBroadcast(context, intent, iconView);
			}
		}
	}
}
