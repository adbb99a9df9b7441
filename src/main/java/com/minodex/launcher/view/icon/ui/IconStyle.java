/*
 * Reads the shared icon dimensions, theme colors and paints once, from resources, display helpers
 * and settings, when constructed. IconLayoutCache keeps a single instance, so these values reflect
 * the settings and context at first creation. LauncherIconData reads the icon sizes and minPadding
 * from it to fit its icon rects.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.minodex.kitset.util.ColorUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.DisplayUtils;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.core.R;

public class IconStyle {

	public int textDrawPadding;
	
	public int defaultIconSize;
	
	/**
	 * Padding above and below the icon: loadLayout adds it twice to the total height, and
	 * createFittedRect uses it as the top when the content overflows.
	 */
	public int minPadding;
	public int smallIconSize;
	public int largeIconSize;
	/**
	 * Taken from the app background size; LauncherIconData also uses it as a text size.
	 */
	public int maxIconSize;
	
	public int themeColor;
	public int themeShadowColor;
	
	public RectF bounds;
	public int textHeight;
	public Paint textPaint;
	
	public Paint tabPaint;
	public int tabSize;
	public int tabSpacing;
	public int tabStroke;
	public int tabRadius;
	public int tabInset;
	public int tabMargin;
	public int tabBorder;
	public int tabOffset;
	public int tabCorner;
	
	final IconLayoutCache owner;
	
	public IconStyle(IconLayoutCache owner, Context context) {

		this.owner = owner;
		this.bounds = new RectF();
		
		defaultIconSize = DisplayUtils.getAppIconSize(context);
		smallIconSize = DisplayUtils.getAppIconSmallSize(context);
		largeIconSize = DisplayUtils.getAppIconBigSize(context);
		
		minPadding = context.getResources().getDimensionPixelSize(R.dimen.min_padding);
		
		textDrawPadding = context.getResources().getDimensionPixelSize(R.dimen.text_drawpadding);
		
		maxIconSize = DisplayUtils.getAppBackgroundSize(context);

		themeColor = LauncherSettings.getInstance().getTextColor();
		// The shadow color is derived from the theme text color with full alpha.
		this.themeShadowColor = ColorUtils.getShadowColor(255, themeColor);

		textPaint = new Paint();
		textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_textsize));
		textPaint.setColor(0xffffffff);
		textPaint.setAntiAlias(true);
		
		int textHeight = textPaint.getFontMetricsInt(null);
		// The text height never drops below AppContextHolder.fontHeight.
		this.textHeight = textHeight < AppContextHolder.fontHeight ? AppContextHolder.fontHeight : textHeight;
		
		tabPaint = new Paint();
		// The tab measurements are converted from dp to pixels for the current screen density.
		tabSize = ScreenUtils.dipToPx(context, 20.0F);
		tabSpacing = ScreenUtils.dipToPx(context, 5.0F);
		tabStroke = ScreenUtils.dipToPx(context, 1.0F);
		tabRadius = ScreenUtils.dipToPx(context, 3.0F);
		tabInset = ScreenUtils.dipToPx(context, 3.0F);
		tabMargin = ScreenUtils.dipToPx(context, 4.0F);
		tabBorder = ScreenUtils.dipToPx(context, 1.0F);
		tabOffset = ScreenUtils.dipToPx(context, 4.0F);
		tabCorner = ScreenUtils.dipToPx(context, 4.0F);

	}
	
	
}
