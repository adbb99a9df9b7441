/*
 * Keeps an upgrade check repeating. Every start sets an AlarmManager wakeup that starts this
 * service again 18 hours later, then hands an UpdateCheckTask to a thread pool. That task calls
 * back into isUpdateCheckDue and, once the three-day window has passed, into checkUpdate and
 * stopSelf.
 */
package com.minodex.webconnect.versionupdate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import com.minodex.kitset.config.CrashCounter;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.update.UpdateNotifier;

/**
 * 安排 18 小时后再次启动自身，并在后台线程中检查升级
 */
public class SoftUpdateService extends Service {
	private Handler handler = new Handler();

	/**
	 * Returns null, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		Log.i("SoftUpdateService", "stopSelf");
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Intent myLauncherIntents = new Intent();
		myLauncherIntents.setClass(SoftUpdateService.this,
				SoftUpdateService.class);
		// The same class and request code 0 are used on every start, so each alarm set below
		// replaces the previous one instead of adding another.
		PendingIntent operation = PendingIntent.getService(
				SoftUpdateService.this, 0, myLauncherIntents, 0);
		Time now = new Time();
		now.set(System.currentTimeMillis() + 18 * 60 * 60 * 1000);
		long runTime = now.toMillis(true);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, runTime, operation);
		ThreadPoolUtils.execute(new UpdateCheckTask(this));

	}

	final void checkUpdate() {
		UpdateNotifier.notifyUpdate(this);
	}

	/**
	 * True only when strictly more than 259,200,000 ms have passed since the last check. A check 2
	 * days ago gives 172,800,000, so this returns false.
	 */
	final boolean isUpdateCheckDue() {
		long lastCheckTime = CrashCounter.getInstance().getLastDetectUpgradeTime();
		// 3 天
		return 259200000L < System
				.currentTimeMillis() - lastCheckTime;
	}

}
