/*
 * Keeps the model's current LoaderThread and restarts loading on request. startLoader runs under
 * the model's lock and does nothing until callbacks are set; otherwise it cancels any running
 * thread and starts a new one, which first waits for the old one to finish. The app, widget,
 * screen, folder and shortcut collections start empty.
 */
package com.minodex.launcher.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载管理器。
 */
public class LoaderManager {
	/** 
	 * 用于从数据库加载的线程。
	 */
	LoaderThread loaderThread;

	ArrayList allApps;
	ArrayList appWidgets;
	ArrayList workspaceScreens;
	HashMap folders;
	ArrayList shortcuts;
	ArrayList liveFolders;
	ArrayList widgets;

	final BaseLauncherModel model;
	
	public LoaderManager(BaseLauncherModel model) {
		this.model = model;
		allApps = new ArrayList();
		appWidgets = new ArrayList();
		workspaceScreens = new ArrayList();

		folders = new HashMap();
		shortcuts = new ArrayList();
		liveFolders = new ArrayList();
		widgets = new ArrayList();
	}


	/**
	 * 开始加载数据。
	 * 
	 * @param context 上下文。
	 */
	public void startLoader(Context context, boolean isLaunching, boolean intoWorkspace, boolean dismissKeyguard) {
		synchronized (model.lock) {
			if (model.callbacks == null) {
				return;
			}

			LoaderThread oldThread = loaderThread;
			if (oldThread != null) {
				// A low-priority thread still running promotes the new one to low priority, even
				// when the caller passed false.
				if (oldThread.isLowPriority()) {
					isLaunching = true;
				}
				oldThread.cancelLoading();
			}
			loaderThread = new LoaderThread(this, context, oldThread, isLaunching, intoWorkspace, dismissKeyguard);
			loaderThread.start();
		}
	}
}
