/*
 * Lays out icons that may need no room for text. loadLayoutCompact either uses the cached layout
 * from loadLayout or, for low scale, builds a fresh IconRects with a text height of 0 that is
 * never cached. Its getters use the medium label rect and medium scale where the base class uses
 * the large ones, and it never adds icon padding.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Rect;

import com.minodex.launcher.layout.settings.LauncherSettings;

public class LauncherIconDataCompact extends LauncherIconData {
	
	public LauncherIconDataCompact(Context context) {
		super(context);
	}
	
	public void loadLayoutCompact(int w, int h, boolean useHighScale) {
		
		// With high scale the shared, cached layout is used, and it includes the text height.
		if (useHighScale){
			super.loadLayout(w, h);
		} else {
			
			// Layout without text height, not cached
			this.rects = new IconRects();
			this.textHeight = 0;
			
			int iconSize = style.defaultIconSize;
			// Without text height the icon box is centered alone: an icon of 48 with padding 4
			// gives 56, so in a cell 120 tall the top is 32.
			int totalHeight = style.defaultIconSize + style.minPadding + style.minPadding + textHeight;
			
			rects.iconSmallBounds = IconLayoutCache.createFittedRect(w, h, iconSize, totalHeight, style.defaultIconSize);
			if(rects.labelSmallBounds == null) rects.labelSmallBounds = new IconTransform();
			rects.labelSmallBounds.bounds = IconLayoutCache.expandRect(rects.iconSmallBounds.bounds);
			
			iconSize = style.largeIconSize;
			totalHeight = style.largeIconSize + style.minPadding + style.minPadding + textHeight;
			
			rects.iconMediumBounds = IconLayoutCache.createFittedRect(w, h, iconSize, totalHeight, style.largeIconSize);
			if(rects.labelMediumBounds == null) rects.labelMediumBounds = new IconTransform();
			rects.labelMediumBounds.bounds = IconLayoutCache.expandRect(rects.iconMediumBounds.bounds);
			
			iconSize = style.smallIconSize;
			totalHeight = style.smallIconSize + style.minPadding + style.minPadding + textHeight;
			
			rects.iconLargeBounds = IconLayoutCache.createFittedRect(w, h, iconSize, totalHeight, style.smallIconSize);
			if(rects.labelLargeBounds == null) rects.labelLargeBounds = new IconTransform();
			rects.labelLargeBounds.bounds = IconLayoutCache.expandRect(rects.iconLargeBounds.bounds);
			
			rects.fullBounds = IconLayoutCache.createBoundsRect(w, h, false);
			
			rects.labelBounds = IconLayoutCache.createBoundsRect(w, h, true);
			
			// The text paint and its size are left unchanged in this branch.
			width = w;
			sized = true;
		}
	}
	
	@Override
	public Rect getIconRect(IconLayerState renderState) {
		return super.getIconRect(renderState);
	}
	
	@Override
	public Rect getLabelRect(IconLayerState renderState) {
		// When the host is ready, and in every mode except 0, the medium label rect is used; mode
		// 0 uses the small one.
		if(sized){
			if(renderState.isHostReady()) return rects.labelMediumBounds.bounds;
			if(LauncherSettings.getInstance().getIconSizeMode() == 1) return rects.labelMediumBounds.bounds;
			else if(LauncherSettings.getInstance().getIconSizeMode() == 0) return rects.labelSmallBounds.bounds;
			return rects.labelMediumBounds.bounds;
		}else {
			return new Rect();
		}
	}
	
	@Override
	public float getIconScale(IconLayerState renderState) {
		
		// Missing state or layout yields 1.0, and any exception while reading the transforms is
		// printed and also yields 1.0.
		if(renderState == null || rects == null) return 1.0F;
		
		try {
			if(renderState.isHostReady()) return rects.iconMediumBounds.scale;
			if(LauncherSettings.getInstance().getIconSizeMode() == 1) return rects.iconMediumBounds.scale;
			if(LauncherSettings.getInstance().getIconSizeMode() == 0) return rects.iconSmallBounds.scale;
			return rects.iconSmallBounds.scale;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 1.0F;
	}
	
	@Override
	public int getIconPadding(IconLayerState renderState) {
		return 0;
	}
}
