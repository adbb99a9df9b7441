package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

public class AppHintTextRenderer extends AppIconRenderer {
	private String hintType;

	public AppHintTextRenderer(String hintType) {
		this.hintType = hintType;
	}

	@Override
	public IntentFilter[] getIntentFilters(LauncherIconView view) {
		IntentFilter[] filters = super.getIntentFilters(view);

		if (NO_FILTERS == filters) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(HiBroadcastReceiver.ACTION_APP_HINT);
			filters = new IntentFilter[] { filter };
		} else {
			filters[0].addAction(HiBroadcastReceiver.ACTION_APP_HINT);
		}

		return filters;
	}

	@Override
	public boolean handleBroadcast(Context context, Intent intent, LauncherIconView view) {
		boolean consumed = false;
		if (super.handleBroadcast(context, intent, view)) {
			consumed = true;
		} else {
			String hintType = intent.getStringExtra("hilauncher_apphint_type");
			if (!StringUtils.isEmpty(hintType)) {
				if (hintType.equals(this.hintType)) {
					int count = intent.getIntExtra("hilauncher_apphint_count", 0);
					if ("hilauncher_apphint_phone".equals(hintType) && !LauncherSettings.getInstance().isPhoneHintEnabled()) {
						count = 0;
					}
					if ("hilauncher_apphint_mms".equals(hintType) && !LauncherSettings.getInstance().isMmsHintEnabled()) {
						count = 0;
					}
					view.onCountUpdated(count);
				}
			}
		}

		return consumed;
	}
}
