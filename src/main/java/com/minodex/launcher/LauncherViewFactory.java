/*
 * Builds launcher views. Widget views are delegated to WidgetViewFactory, which matches the item
 * by name. addDragPreview shows the dragged drawable in an ImageView on the drag layer and returns
 * that view. The preview view comes from the first soft reference in LauncherEditView.sharedItems
 * when that reference still holds one. It is sized from cells or the default cell width, scaled by
 * the workspace, and centered over the source view.
 */
package com.minodex.launcher;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minodex.launcher.edit.LauncherEditView;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.support.ViewFactory;

import java.lang.ref.SoftReference;

/**
 * 通过传入不同的item type来构建不同的view
 * 
 */
public class LauncherViewFactory extends ViewFactory {

	public static View createWidgetView(Launcher context, WidgetItem item) {
		return WidgetViewFactory.inflateWidgetByName(item, context);
	}

	/**
	 * 添加拖动时显示的view，主要用于拖动应用程序的预览图
	 * 
	 * @param context
	 * @param d
	 * @param xy
	 *            xy值是依据屏幕
	 * @param v
	 * @param cells
	 * @return
	 */
	public static View addDragPreview(Launcher context, Drawable d, int[] xy,
			View v, int[] cells) {
		ImageView view;
		if (LauncherEditView.sharedItems.size() > 0) {
			view = (ImageView) ((SoftReference) LauncherEditView.sharedItems.get(0)).get();
			if (view == null) {
				view = new ImageView(context);
				LauncherEditView.sharedItems.add(new SoftReference<View>(view));
			}
		} else {
			view = new ImageView(context);
			LauncherEditView.sharedItems.add(new SoftReference<View>(view));
		}

		ScreenViewGroup workspace = context.workspace;
		int w, h;
		// When cells is given, its two values are scaled directly as width and height. Otherwise
		// the preview is a square of the scaled default cell width.
		if (cells != null) {
			w = (int) ((cells[0]) * workspace.getScale());
			h = (int) ((cells[1]) * workspace.getScale());
		} else {
			w = (int) (context.getResources().getDimensionPixelSize(
					R.dimen.workspace_cell_width) * workspace.getScale());
			h = w;
		}

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w,
				h);
		lp.gravity = Gravity.TOP;
		
		// Centers the preview on v. Example: xy (100,200), a v of 80x80 and a preview of 60x60
		// give margins (110,210). These are written back into xy for the caller.
		float x = xy[0] + v.getWidth() / 2;
		float y = xy[1] + v.getHeight() / 2;
		x = x - lp.width / 2;
		y = y - lp.height / 2;

		lp.setMargins((int) x, (int) y, 0, 0);
		xy[0] = (int) x;
		xy[1] = (int) y;

		view.setLayoutParams(lp);
		view.setImageDrawable(d);
		
		context.dragLayer.addView(view, lp);
		
		return view;
	}

}
