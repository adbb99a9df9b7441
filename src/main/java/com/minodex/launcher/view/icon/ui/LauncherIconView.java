/*
 * Abstract view that draws one launcher icon and its label through the layers kept in an
 * IconLayerState. Subclasses create the LauncherIconData and size it. setTag derives the item and
 * the IconRenderer loader, attaching registers a receiver and loads the bitmap, onLayout sizes the
 * data and cuts the label again, and onDraw hands the chosen icon and label rects to each layer
 * drawer. iconData and renderState must exist before layout, labels, bitmaps or theme calls, since
 * onLayout, setBitmap, setLabel, drawIcon and applyTheme use them without null checks.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.minodex.kitset.util.ColorUtils;
import com.minodex.kitset.util.PaintUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.support.AppFilter;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.receiver.IconViewCallback;
import com.minodex.launcher.view.icon.receiver.LauncherIconViewReceiver;
import com.minodex.launcher.view.icon.receiver.ReceiverRegistry;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;
import com.minodex.launcher.view.icon.ui.factory.IconModelUtils;

/**
 * View that displays an icon and its text label stacked vertically.
 */
public abstract class LauncherIconView extends View implements IconViewCallback {
	
	/**
	 * When false, no receiver is registered on attach or unregistered on detach.
	 */
	protected boolean receiverEnabled = true;

	protected AppItem itemInfo;
	protected LauncherIconData iconData;
	protected IconLayerState renderState;
	protected LauncherIconViewReceiver receiver;
	protected IconRenderer loader;
	/**
	 * Field initializers run after View's constructor and before initAttributes, so the handler
	 * already exists there.
	 */
	protected Handler handler = new LauncherIconHandler(this);

	protected boolean laidOut;
	protected String label;
	public Bitmap bitmap;

	protected abstract void setIconSize(int width, int height);

	protected abstract void initAttributes(AttributeSet attributeset);

	protected abstract LauncherIconData createIconData(AttributeSet attributeset);

	protected void ensureData(AttributeSet attributeset) {
		// Each object is created only when missing, so repeated calls keep the existing state.
		if(renderState == null) renderState = new IconLayerState(getContext());
		if(iconData == null) iconData = createIconData(attributeset);
	}

	public LauncherIconView(Context context) {
		super(context);
		initAttributes(null);
	}

	public LauncherIconView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		initAttributes(attributeset);
	}

	public LauncherIconView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		initAttributes(attributeset);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Sizing runs before setText, so the label is cut against the new width.
		setIconSize(right - left, bottom - top);
		iconData.setText(label);
		laidOut = true;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		iconData.setIcon(bitmap);
	}
	
	@Override
	public void setTag(Object tag) {
		
		super.setTag(tag);
		
		// Both the item and the loader are rebuilt from each new tag; refreshTag reuses this to
		// rebuild them for the current tag.
		itemInfo = IconModelUtils.asItemInfo(tag);
		loader = IconModelUtils.createIconModel(tag);
	}
	
	public void setLabel(CharSequence label) {
		// An empty label only hides the text; the previous label stays stored and is set again on
		// the next layout.
		if (StringUtils.isEmpty(label)) {
			renderState.applyText(false);
		} else {
			this.label = label.toString();
			iconData.setText(label);
			renderState.applyText(true);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(receiverEnabled && loader != null){
			LauncherIconViewReceiver receiver = new LauncherIconViewReceiver(this);
			// The receiver is kept only when registration succeeds; otherwise this.receiver keeps
			// its previous value.
			if (ReceiverRegistry.register(receiver, 
					getContext(),  
					loader.getIntentFilters(this)) ) {
				 this.receiver = receiver;
			 }
		}
		if(bitmap == null) {
		}
		reloadBitmap();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(receiverEnabled && loader != null){
			// Unregisters the stored receiver, which is null if no registration has ever
			// succeeded.
			ReceiverRegistry.unregister(receiver, this);
		}
	}

	public void reloadBitmap() {
		
		Object tag = getTag();
		if(tag != null && loader != null) {
			// A null result leaves the current bitmap in place and skips the redraw.
			final Bitmap bitmap = loader.loadIcon(renderState, tag, getContext(), handler);
			if(bitmap != null) {
				setBitmap(bitmap);
				invalidate();
			}
		}
	}
	
	public void refreshTag() {
		setTag(getTag());
	}
	
	public IconRenderer getLoader() {
		return loader;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawIcon(canvas, renderState, iconData);
	}

	/**
	 * The pressed state tints the icon bitmap (SelectedBitmapRenderer).
	 */
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (renderState != null) {
			renderState.setPressed(pressed);
			invalidate();
		}
	}

	/**
	 * A hint count above 0 shows the count badge; 0 hides it.
	 */
	@Override
	public void onCountUpdated(int count) {
		iconData.gap = count;
		renderState.setHintEnabled(count > 0);
		invalidate();
	}

	/**
	 * Re-reads the label background setting and lays the label out again. The loader applies the
	 * theme and reloads the bitmap right after this.
	 */
	@Override
	public void onRefresh() {
		renderState.applyTextBackground(LauncherSettings.getInstance().isLabelBackgroundEnabled());
		requestLayout();
		invalidate();
	}
	
	protected void drawIcon(Canvas canvas, IconLayerState renderState, LauncherIconData iconData) {
		
		/* Here we draw all the icon layers */
		final SparseArray layers = renderState.getLayers();
		// The rects and flags are resolved once per frame and shared by every layer.
		final Rect iconRect = iconData.getIconRect(renderState);
		final Rect labelRect = iconData.getLabelRect(renderState);
		
		final boolean hostReady = renderState.isHostReady();
		final boolean applyFilter = AppFilter.isEnabled(getContext());
		
		if(itemInfo != null) {
			renderState.setBadgeVisible(itemInfo.customIcon);
		}
		
		// SparseArray keeps its keys in ascending order, so the layers draw from the lowest key to
		// the highest.
		for (int i = 0; i < layers.size(); i++) {
			final BaseIconDrawer drawer = (BaseIconDrawer) 
					layers.get(layers.keyAt(i));
			drawer.draw(canvas, renderState, iconData, iconRect, labelRect, hostReady, applyFilter);
		}
	}
	
    public AppItem getItemInfo() {
		return this.itemInfo;
	}
	

	public void applyTheme() {
		
		// set and apply the new preferences
		final int textColor = LauncherSettings.getInstance().getTextColor();
		final int shadowColor = ColorUtils.getShadowColor(255, textColor);
		
		Paint paint = this.iconData.textPaint;
		paint.setColor(textColor);
		
		// The label paint gets only the color; the shadow, size and style apply to the text paint
		// alone.
		this.iconData.labelPaint.setColor(textColor);
		
		if (BaseLauncher.sEnabled) paint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
		else paint.clearShadowLayer();
		
		// The cut label is not measured again here; the next setText, such as the one in onLayout,
		// uses the new size.
		paint.setTextSize(LauncherSettings.getInstance().getTextSize() );
		PaintUtils.applyTextStyle(paint);
	}
	
	public void setTextColor(int color){
		
		if(iconData == null || iconData.textPaint == null) return;
		
		try {
			this.iconData.textPaint.setColor(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setShadowEnabled(boolean enabled){
		
		try {
			if (enabled) {
				// The shadow color is derived from the current text color, so call setTextColor
				// first when changing both.
				int color = this.iconData.textPaint.getColor();
				color = ColorUtils.getShadowColor(255, color);
				this.iconData.textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, color);
			} else {
				this.iconData.textPaint.clearShadowLayer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
