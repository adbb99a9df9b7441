/*
 * Wraps one app for the chooser grid with a tick flag, which the activity toggles and reads when
 * it finishes.
 */
package com.minodex.framework.choosedialog;

import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.item.AppItem;

public class AppChooseItem implements SlidingItem {

	public AppItem appInfo;// 应用信息
	public boolean selected = false;// 是否被选中，默认为否
	
	@Override
	public void setPosition(int offset) {

	}

    public boolean isFixed() {
        return false;
    }
}
