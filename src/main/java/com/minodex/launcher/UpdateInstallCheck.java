/*
 * Condition that acts when PreferenceStore has no record of the current version code. It then
 * marks the launcher as fromRestart, stores the version name and code, and calls onDataReady. Only
 * after that does it mark the version, so this runs once per version code. check always returns
 * false.
 */
package com.minodex.launcher;

import android.util.Log;

import com.minodex.kitset.util.AppInfo;
import com.britedor.weather.util.TelephonyUtils;
import com.minodex.launcher.layout.Condition;
import com.minodex.launcher.layout.prefs.PreferenceStore;

class UpdateInstallCheck implements Condition {
	final BaseLauncher launcher;

	UpdateInstallCheck(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public boolean check() {
		// 判断是新安装还是更新安装
		int versionCode = AppInfo.getVersionCode(launcher);
		if (!PreferenceStore.getInstance().hasVersion(versionCode)) {
			// 非新安装, 需要进行升级处理
			launcher.fromRestart = true;
			Log.w("Launcher", "isUpdateInstall");
			String versionName = TelephonyUtils.getVersionName(launcher);
			PreferenceStore.getInstance().setVersionName(versionName, true);
			PreferenceStore.getInstance().setVersionCode(versionCode, true);
			launcher.onDataReady();
			PreferenceStore.getInstance().markVersion(versionCode);
		}
		return false;
	}

}
