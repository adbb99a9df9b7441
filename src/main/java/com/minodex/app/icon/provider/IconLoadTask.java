/*
 * Worker-side half of IntentIconProvider's asynchronous load. The intent action is mapped to a
 * shortcut title, which serves as the key for IconLoader.loadIcon. A PostMessageTask is then
 * posted to the preload handler, so the refresh message is sent from the handler's own thread.
 */
package com.minodex.app.icon.provider;

import android.os.Handler;

import com.minodex.app.icon.IconLoader;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.SystemShortcuts;
import com.minodex.launcher.item.AppItem;

class IconLoadTask implements Runnable {

	final IntentIconProvider owner;
	final String action;
	final AppItem item;
	/**
	 * Read by PostMessageTask, which sends its refresh message to this same handler.
	 */
	final Handler handler;

	IconLoadTask(IntentIconProvider owner, String action, AppItem item, Handler preloadHandler) {
		this.owner = owner;
		this.action = action;
		this.item = item;
		this.handler = preloadHandler;
	}

	@Override
	public void run() {
		AppItem info = item;
		// 寻找shortcut的快捷功能
        String key = SystemShortcuts.getShortcutTitle(action);
        // An action with no shortcut title loads nothing and posts nothing, so the view is never
        // told to refresh.
        if (!StringUtils.isEmpty(key)) {
        	// 获取icon
        	info.icon = IconLoader.loadIcon(info, key);
        	
        	// 通知handler刷新
        	handler.post(new PostMessageTask(IconLoadTask.this));
        }
	}
}
