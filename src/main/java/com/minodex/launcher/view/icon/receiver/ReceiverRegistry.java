package com.minodex.launcher.view.icon.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

public class ReceiverRegistry {
	public static void unregister(LauncherIconViewReceiver receiver, View view) {
		Context context = view.getContext();
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	public static boolean register(LauncherIconViewReceiver receiver, Context context, IntentFilter[] filters) {
		boolean registered = false;

		if (filters != null && filters.length > 0) {
			for (IntentFilter filter : filters) {
				context.registerReceiver(receiver, filter);
				registered = true;
			}
		}

		return registered;
	}
}
