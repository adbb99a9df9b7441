/*
 * Shares one layout helper across all icon views: a lazily created singleton maps a "w|h" size key
 * to a computed IconRects and holds the single IconStyle. Its static helpers turn a cell size and
 * icon metrics into centered, scaled rects. LauncherIconData.loadLayout looks in the cache first
 * and only computes and stores rects on a miss, so calls of loadLayout for the same size get the
 * same IconRects object.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Rect;

import com.minodex.launcher.layout.AppContextHolder;

import java.util.HashMap;

public class IconLayoutCache {
	
	private int cacheVersion = -1;
	private HashMap cache = new HashMap();
	private static IconLayoutCache instance;
	private IconStyle style;
	
	/**
	 * Created on the first call; later calls return the same instance, and with it the same cache
	 * and style.
	 */
	public static IconLayoutCache getInstance() {
		if(instance == null) instance = new IconLayoutCache();
		return instance;
	}
	
	private IconLayoutCache(){}
	
	/**
	 * The key for a 100×120 cell is "100|120"; the result is null when that size has not been
	 * stored yet.
	 */
	public IconRects getCached(int w, int h){
		String key = w + "|" + h;
		return (IconRects) cache.get(key);
	}
	
	public void putCached(int w, int h, IconRects rects){
		String key = w + "|" + h;
		cache.put(key, rects);
	}
	
	
	public IconStyle getStyle(Context context){
		// Built once from the first context passed in; contexts passed on later calls are ignored.
		if(style == null) style = new IconStyle(this, context);
		return style;
	}
	
	/**
	 * Centers a box of width measuredRectHeight horizontally and a content height of totalHeight
	 * vertically. For example, w=100, h=120, iconSize=48 and totalHeight=76 give left 26, right
	 * 74, top 22, bottom 70 and scale 1. When the content overflows an axis, that axis starts at 0
	 * (or at minPadding for the top) and gets a scale below 1. The smaller of the two scales is
	 * kept.
	 */
	public static IconTransform createFittedRect(int w, int h, int iconSize, int totalHeight, int measuredRectHeight){
		
		float widthScale = 1F;
		float heightScale = 1F;
		
		Context context = AppContextHolder.getContext();

		IconTransform rects = new IconTransform();
		rects.bounds = new Rect();
		
		// left and right variables
		if(iconSize > w){
			widthScale = (1.0F * w) / iconSize;
			rects.bounds.left = 0;
			
		} else {
			rects.bounds.left = (w - measuredRectHeight) / 2;
		}
	
		rects.bounds.right = rects.bounds.left + measuredRectHeight;
		
		// top and bottom variables
		if(totalHeight > h){

			heightScale = (1.0F * h) / totalHeight;
			rects.bounds.top = IconLayoutCache.getInstance().getStyle(context).minPadding;

		} else {
			rects.bounds.top = (h - totalHeight) / 2;
		}
		
		rects.bounds.bottom = rects.bounds.top + measuredRectHeight;
		
		if (widthScale < heightScale) {
			rects.scale = widthScale;
		} else {
			rects.scale = heightScale;
		}
		
		return rects;
	}
	
	public static IconTransform createBoundsRect(int w, int h, boolean isLabel){
		
		IconTransform rects = new IconTransform();
		rects.bounds = new Rect();

		// For labels the rect becomes a square of the shorter side, so a 100×120 cell gives
		// 100×100.
		if (isLabel) {
			if (w < h) {
				h = w;
			} else {
				w = h;
			}
		}
		
		rects.bounds.left = 0;
		rects.bounds.top = 0;
		rects.bounds.right = w;
		rects.bounds.bottom = h;
				
		return rects;
	}

	
	public static Rect scaleRect(Rect rect, float scale) {
		Rect scaled = new Rect();
		int size = rect.height();
		// The expansion comes from the height and is added to all four sides, so a rect 100 tall
		// at scale 1.2 grows by 10 on each side.
		int expand = ((int) (scale * size) - size) / 2;
		scaled.top = rect.top - expand;
		scaled.left = rect.left - expand;
		scaled.right = rect.right + expand;
		scaled.bottom = rect.bottom + expand;
		return scaled;
	}
	
	public static Rect expandRect(Rect rect) {
		Rect scaled = new Rect();
		int width = rect.width();
		
		// The multiplication runs before the division, so width 48 gives 7104/120 = 59 and a
		// per-side expansion of (59-48)/2 = 5.
		int scale = width * 148/120;
		int widthExpand = (scale - width) / 2;
		
		scaled.left = rect.left - widthExpand;
		scaled.right = rect.right + widthExpand;
		
		scaled.top = rect.top;
		// The top stays fixed and only the bottom grows, to height*151/120, so a height of 48
		// becomes 60.
		scaled.bottom = scaled.top + rect.height() * 151/120;
		
		return scaled;
	}

}
