/*
 * Applies a suggested wallpaper size off the calling thread: run reads the scroller's
 * dimensionWidth and dimensionHeight when it starts, passes them to
 * WallpaperManager.suggestDesiredDimensions, and logs the pair.
 */
package com.minodex.launcher.support;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

class WallpaperDimensionThread extends Thread {
	
	final WallpaperScroller scroller;
	final Context appContext;
	
	
	WallpaperDimensionThread(WallpaperScroller scroller, String name, Context appContext) {
        super(name);
        this.scroller = scroller;
        this.appContext = appContext;
       
    }
    @Override
   public void run() {
    	WallpaperManager WallPaper = WallpaperManager.getInstance(appContext);
    	WallPaper.suggestDesiredDimensions(scroller.dimensionWidth, scroller.dimensionHeight);
    	Log.e("mWallpaperWidth : mWallpaperHeight", scroller.dimensionWidth+":"+scroller.dimensionHeight);
        
    
    }
}
