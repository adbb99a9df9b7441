/*
 * Keeps one icon's drawing state: its bitmap, label text, paints and the IconRects for its cell
 * size. loadLayout must run before the rect getters, and before setText can keep any text, because
 * it sets width and sized; until then getIconRect and getLabelRect return empty rects. The layout
 * rects come from IconLayoutCache by size, so instances of equal size share one IconRects. The
 * getters pick the large, medium or small rect from the host-ready state and the size mode.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.minodex.kitset.util.ColorUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.kitset.util.PaintUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.core.R;

public class LauncherIconData {

	public Paint backgroundPaint;
	public float minScale = 0.0F;
	public float maxScale = 1.0F;
	/**
	 * Shared through the cache with every instance of the same size, so changing its fields
	 * affects all of them.
	 */
	public IconRects rects;

	protected Bitmap icon;
	protected boolean sized;
	public int width;
	public int gap;
	public Paint fillPaint;
	public Paint textPaint;
	public Paint labelPaint;
	public boolean selected;
	public CharSequence text;
	protected int textWidth;
	public IconStyle style;
	public int textHeight;
	
	private boolean useSmallText = false;
	protected Context context;

	public LauncherIconData(Context context) {
		this.context = context;
		
		this.style = IconLayoutCache.getInstance().getStyle(context);
		
		fillPaint = new Paint();
		fillPaint.setDither(true);
		fillPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		
		final int textColor = LauncherSettings.getInstance().getTextColor();
		final int shadowColor = ColorUtils.getShadowColor(255, textColor);
		textPaint.setColor(textColor);
		if (BaseLauncher.sEnabled) textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
		
		textPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
		PaintUtils.applyTextStyle(textPaint);
		
		labelPaint = new Paint();
		labelPaint.setDither(true);
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(textColor);
		if (BaseLauncher.sEnabled) labelPaint.setShadowLayer(1.0F, 1.0F, 1.0F, 0xff000000);
		labelPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
		
		backgroundPaint = new Paint();
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		// The background starts fully transparent (color 0); the attribute constructor uses opaque
		// black instead.
		backgroundPaint.setColor(0);

	}

	public LauncherIconData(Context context, AttributeSet attributeset) {
		this.context = context;
		
		this.style = IconLayoutCache.getInstance().getStyle(context);
		
		fillPaint = new Paint();
		fillPaint.setDither(true);
		fillPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		
		final int textColor = LauncherSettings.getInstance().getTextColor();
		final int shadowColor = ColorUtils.getShadowColor(255, textColor);
		textPaint.setColor(textColor);
		if (BaseLauncher.sEnabled) textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
		textPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
		PaintUtils.applyTextStyle(textPaint);
		
		labelPaint = new Paint();
		labelPaint.setDither(true);
		labelPaint.setAntiAlias(true);
		// The attribute constructor draws labels in white rather than in the theme text color.
		final int col = 0xffffffff;
		labelPaint.setColor(col);
		if (BaseLauncher.sEnabled) labelPaint.setShadowLayer(1.0F, 1.0F, 1.0F, 0xff000000);
		labelPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
		
		backgroundPaint = new Paint();
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(0xff000000);

		// XML attributes override the text and shadow colors, and the text size is then set to
		// style.maxIconSize.
		if (attributeset != null) {
			TypedArray paintTypedArray = context.obtainStyledAttributes(attributeset, R.styleable.LauncherIconView);
			textPaint.setColor(paintTypedArray.getColor(R.styleable.LauncherIconView_custom_text_color, textColor));
			if (BaseLauncher.sEnabled) textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, paintTypedArray.getColor(R.styleable.LauncherIconView_custom_shadow_color, shadowColor));
			textPaint.setTextSize(style.maxIconSize);
			paintTypedArray.recycle();
		}
	}

	public void loadLayout(int w, int h) {
		
		// On a cache hit none of the rect computation runs, and the text height is only set at the
		// end of the method.
		rects = IconLayoutCache.getInstance().getCached(w, h);
		
		if(rects == null){
			
			this.rects = new IconRects();
			final int fmHeight =  textPaint.getFontMetricsInt(null);
			this.textHeight = fmHeight < AppContextHolder.fontHeight ? AppContextHolder.fontHeight : fmHeight;
			
			int iconSize = style.defaultIconSize;
			// The total is the icon plus two paddings plus the text height; an icon of 48 with
			// padding 4 and text 20 gives 76, which createFittedRect centers in the cell.
			int totalHeight = style.defaultIconSize + style.minPadding + style.minPadding + textHeight;
			
			// iconSmallBounds is fitted with defaultIconSize, iconMediumBounds with largeIconSize
			// and iconLargeBounds with smallIconSize; each label rect is expandRect of its icon
			// rect.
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
			
			// fullBounds spans the whole cell; labelBounds is the square of the shorter side.
			rects.fullBounds = IconLayoutCache.createBoundsRect(w, h, false);
			
			rects.labelBounds = IconLayoutCache.createBoundsRect(w, h, true);
			
			// Stored under this size with this instance's text height, and reused by later
			// instances of the same size whatever their own text height.
			IconLayoutCache.getInstance().putCached(w, h, rects);
		}
		
		
		width = w;
		sized = true;
		
		// The text size is reapplied on every call, cache hit or not, so the text height matches
		// the current settings.
		if(useSmallText){
			textPaint.setTextSize(style.maxIconSize);
			this.textHeight = textPaint.getFontMetricsInt(null);
		} else {
			textPaint.setTextSize(LauncherSettings.getInstance().getTextSize() );
			final int fmHeight =  textPaint.getFontMetricsInt(null);
			this.textHeight = fmHeight < AppContextHolder.fontHeight ? AppContextHolder.fontHeight : fmHeight;
		}
	}

	public void setIcon(Bitmap bitmap) {
		this.icon = bitmap;
	}

	public void setText(CharSequence charsequence) {
		
		this.text = charsequence;
		// An empty or null label sets the width to 0 and keeps the value as given.
		if(StringUtils.isEmpty(charsequence)){
			textWidth = 0;
			return;
		}
		if(!sized) {
			textWidth = 0;
		}
		
		if(useSmallText){
			textPaint.setTextSize(style.maxIconSize);
		} else {
			textPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
		}
		
		textWidth = (int) textPaint.measureText(charsequence.toString());
		// The usable width leaves 7dp of margin. Before loadLayout the width is 0, so this limit
		// is negative and any non-empty text is cut to nothing; that is why the view sets the text
		// again after layout.
		int maxlen = width - ScreenUtils.dipToPx(context, 7F);

		// Cut the text before the first character that no longer fits
		if(this.textWidth > maxlen){
			int count = 0;
			// Finds the first prefix length that is too wide and keeps one character less. For
			// example, if the first 9 characters measure 84 against a limit of 80, 8 characters
			// remain.
			for(int i = 1; i <= charsequence.length(); i++){
				int tw = (int) textPaint.measureText(charsequence, 0, i);
				if(tw > maxlen){
					count = i;
					break;
				}
			}
			if(count != 0){
				this.text = charsequence.subSequence(0, (count - 1));
			} else {
				this.text = charsequence;
			}
			// The width is measured again so that it describes the cut text.
			textWidth = (int) textPaint.measureText(text.toString());
		}
		
	}
	
	public Bitmap getIcon() {
		return icon;
	}

	public CharSequence getText() {
		return text;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Paint getLabelPaint() {
		return labelPaint;
	}

	public int getTextWidth() {
		return textWidth;
	}

	public Rect getIconRect(IconLayerState renderState) {
		// The host-ready state wins over the size mode, and every mode other than 1 falls back to
		// the small rect.
		if(sized){
			if(renderState.isHostReady()) return rects.iconLargeBounds.bounds;
			if(LauncherSettings.getInstance().getIconSizeMode() == 1) return rects.iconMediumBounds.bounds;
			else if(LauncherSettings.getInstance().getIconSizeMode() == 0) return rects.iconSmallBounds.bounds;
			return rects.iconSmallBounds.bounds;
		}else {
			return new Rect();
		}
	}
	
	public Rect getLabelRect(IconLayerState renderState) {
		if(sized){
			if(renderState.isHostReady()) return rects.labelLargeBounds.bounds;
			if(LauncherSettings.getInstance().getIconSizeMode() == 1) return rects.labelMediumBounds.bounds;
			else if(LauncherSettings.getInstance().getIconSizeMode() == 0) return rects.labelSmallBounds.bounds;
			return rects.labelSmallBounds.bounds;
		}else {
			return new Rect();
		}
	}
	
	public float getIconScale(IconLayerState renderState) {
		// Checks rects rather than sized. For modes other than 0 and 1 it returns the scale of
		// iconLargeBounds, while getIconRect returns the small rect.
		if (rects != null) {
			if (renderState.isHostReady()) return rects.iconLargeBounds.scale;
			if (LauncherSettings.getInstance().getIconSizeMode() == 1) return rects.iconMediumBounds.scale;
			else if (LauncherSettings.getInstance().getIconSizeMode() == 0) return rects.iconSmallBounds.scale;
			return rects.iconLargeBounds.scale;
		} else {
			return 1.0F;
		}
	}
	
	public int getIconPadding(IconLayerState renderState) {
		// There is no padding when the host is ready; otherwise the style's text draw padding is
		// used.
		return renderState.isHostReady() ? 0 : style.textDrawPadding;
	}
	
}
