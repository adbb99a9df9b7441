/*
 * Maps the launcher's icon size mode setting to a pixel size, with separate answers for the icon
 * and for its label box.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.DisplayUtils;
import com.minodex.launcher.layout.settings.LauncherSettings;

public class IconSizes {

	public static int getIconSize(Context context){
		
		switch (LauncherSettings.getInstance().getIconSizeMode()) {
		
		case 0:
			return DisplayUtils.getAppIconSize(context);
		
		case 1:
			return DisplayUtils.getAppIconBigSize(context);
			
		// Mode 2 returns the small icon size only when AppContextHolder reports that small icons
		// are in use; otherwise it returns the default size.
		case 2:
			if(AppContextHolder.useSmallIcons()) 
				return DisplayUtils.getAppIconSmallSize(context);
			else
				return DisplayUtils.getAppIconSize(context);
			
		case 3:
			return LauncherSettings.getInstance().getCustomIconSize();
			
		// Mode 3 and any unknown mode value both read the custom size from the settings.
		default:
			return LauncherSettings.getInstance().getCustomIconSize();
		
		}
		
	}

	public static int getLabelSize(Context context){
		
		switch (LauncherSettings.getInstance().getIconSizeMode()) {
		
		case 0:
			return DisplayUtils.getAppIconSize(context);
		
		case 1:
			return DisplayUtils.getAppIconBigSize(context);
			
		case 2:
			// Unlike getIconSize, mode 2 here always returns the big size.
			return DisplayUtils.getAppIconBigSize(context);
			
		case 3:
			return LauncherSettings.getInstance().getCustomIconSize();
			
		default:
			return LauncherSettings.getInstance().getCustomIconSize();
		
		}
		
	}
}
