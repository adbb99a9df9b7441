/*
 * Static view helpers, plus two per-view flag sets that the launcher's views share. beginAnimation
 * and endAnimation bracket a screen-scroll animation and isAnimating reports it; markHovered and
 * clearHovered bracket a drag passing over a view. Both sets wrap a WeakHashMap, so a view that is
 * no longer referenced elsewhere drops out even without its end call. Neither set is synchronized,
 * so all calls should come from one thread.
 */
package com.minodex.kitset;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.minodex.kitset.util.DisplayUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Per-view flags and view setup shared by the launcher's custom views.
 */
public class ViewUtils {

	/**
	 * Views between the start and the end of a screen-scroll animation.
	 */
	private static final Set<View> animating = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
	/**
	 * Views that something is being dragged over.
	 */
	private static final Set<View> hovered = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

	/**
	 * Called once by the launcher activity; nothing here needs per-activity state.
	 */
	public static void init(Activity activity) {
	}

	/**
	 * Whether page animations use the longer duration: on tablets.
	 */
	public static boolean useSlowAnimation(View view) {
		// The view argument is not consulted; the answer depends only on DisplayUtils.isTablet.
		return DisplayUtils.isTablet();
	}

	/**
	 * Software layer, for views that draw shadow layers or clip to paths.
	 */
	public static void prepareView(View view) {
		// A software layer renders this view through an offscreen bitmap on the CPU, giving up
		// hardware acceleration for this view only.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Translucent status bar over the activity's content.
	 */
	public static void setupWindow(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * Whether the light bar is redrawn during transitions.
	 */
	public static boolean isFeatureEnabled(View view) {
		// Always true, whatever view is passed.
		return true;
	}

	/**
	 * Adding a view that is already present changes nothing, so nested begin calls are not
	 * counted: one endAnimation clears the flag.
	 */
	public static void beginAnimation(View view) {
		animating.add(view);
	}

	public static void endAnimation(View view) {
		animating.remove(view);
	}

	public static boolean isAnimating(View view) {
		return animating.contains(view);
	}

	public static void markHovered(View view) {
		hovered.add(view);
	}

	public static void clearHovered(View view) {
		hovered.remove(view);
	}
}
