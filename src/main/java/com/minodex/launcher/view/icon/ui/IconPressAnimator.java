/*
 * Drives the press feedback for one icon: it resizes a folder-background drawable around the
 * icon's center and fades the label and background paints of the LauncherIconData. The caller sets
 * duration, which is read as a 0–255 progress value, and then calls animateDown or animateUp.
 * endPress either finishes a running animation and restores the paints, or shows the full 1.2
 * press scale. The pressed and animating flags and the start time are only stored here for the
 * caller to read.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.layout.settings.LauncherSettings;

public class IconPressAnimator {

	private LauncherIconData iconData;
	private IconLayerState renderState;
	
	private Drawable drawable;
	private boolean pressed = false;
	private boolean animating = false;
	private long startTime;
	private long duration;
	
	
	public IconPressAnimator(Context context, LauncherIconData iconData, IconLayerState renderState) {
		
		final Resources res = context.getResources();
		final IconBitmapCache bitmapCache = IconBitmapCache.getInstance();
		
		drawable = new BitmapDrawable(res, bitmapCache.getFolderBackground(res) );
		
		this.iconData = iconData;
		this.renderState = renderState;
	}

	
	public void startPress() {
		applyScale(1.2F);
	}
	
	public void applyScale(float scale) {
		
		// The bounds follow the same choice as LauncherIconData.getIconRect: large when the host
		// is ready, medium in size mode 1, small otherwise.
		final int iconWidth,  y;
		
		if(renderState.isHostReady()) {
			iconWidth = iconData.rects.iconLargeBounds.bounds.height();
			// y is the vertical center of the chosen rect, so top 22 and height 48 give 46; x is
			// half the view width.
			y = iconData.rects.iconLargeBounds.bounds.top + iconWidth / 2;
		} else if(LauncherSettings.getInstance().getIconSizeMode() == 1) {
			iconWidth = iconData.rects.iconMediumBounds.bounds.height();
			y = iconData.rects.iconMediumBounds.bounds.top + iconWidth / 2;
		} else {
			iconWidth = iconData.rects.iconSmallBounds.bounds.height();
			y = iconData.rects.iconSmallBounds.bounds.top + iconWidth / 2;
		}
		
		// A square with side height*scale, for example 48*1.2 = 57.6, is centered on that point.
		final Rect bounds = BitmapUtils.rectFromCenter(
				iconData.width / 2, y, 
				iconWidth * scale, iconWidth * scale);
		
		drawable.setBounds(bounds);
	}
	
	public boolean endPress() {
		if (animating) {
			renderState.applyText(true);
			iconData.setSelected(false);
			// 150 is the background alpha that animateUp reaches at progress 255, so an ended
			// animation leaves the same look.
			iconData.backgroundPaint.setAlpha(150);
			this.animating = false;
			return true;
		} else {
			startPress();
			return false;
		}
	}
	
	public void animateDown() {
		// Progress 0 gives scale 0 and full alpha, 255 gives scale 1.2 and alpha 0, and 128 gives
		// about 0.60 and 127.
		float scale = (1.2F * (float) this.duration) / 255F;
		int alpha = (int) (255L - this.duration);
		float shadowRadius = alpha / 255;

		applyScale(scale);

		iconData.setSelected(true);
		iconData.getLabelPaint().setAlpha(alpha);
		if (BaseLauncher.sEnabled) {
			iconData.getLabelPaint().setShadowLayer(shadowRadius, 1.0F, 1.0F, 0xff000000);
		}
		iconData.backgroundPaint.setAlpha(alpha);
	}

	public void animateUp() {
		// Runs the reverse: progress 0 gives scale 1.2 with label alpha 0, and 255 gives scale 0,
		// label alpha 255 and background alpha 150.
		float scale = 1.2F - (1.2F * (float) this.duration) / 255F;

		applyScale(scale);

		iconData.setSelected(true);
		float shadowRadius = this.duration / 255L;
		iconData.getLabelPaint().setAlpha((int) this.duration);
		if (BaseLauncher.sEnabled) {
			iconData.getLabelPaint().setShadowLayer(shadowRadius, 1.0F, 1.0F, 0xff000000);
		}
		iconData.backgroundPaint.setAlpha((int) (150.0F * this.duration / 255.0F));

	}

	public boolean isActive() {
		return pressed || animating;
	}
	
	public boolean isPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isAnimating() {
		return animating;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	public Drawable getDrawable() {
		return drawable;
	}

	/*
	 * Recreates the drawable from the current resources.
	 */
	public void resetDrawable(Context context) {
		final Resources res = context.getResources();
		final IconBitmapCache bitmapCache = IconBitmapCache.getInstance();
		drawable = new BitmapDrawable(res, bitmapCache.getFolderBackground(res));
	}
}
