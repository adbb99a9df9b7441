/*
 * Renders the edit-mode item grid. createItemView picks a layout for each item kind and binds its
 * label and icon, caching some views and drawables in weak maps that clearCaches empties. Items in
 * the first row start invisible, and onPagesLaidOut reveals the first page's children once layout
 * is done. selectedIndex marks the effect item whose badge is shown; LauncherEditView reads it and
 * moves it through setSelectedIndex and setBadgeVisible when an effect is picked.
 */
package com.minodex.launcher.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.framework.view.commonsliding.CommonLayout;
import com.minodex.framework.view.commonsliding.CommonSlidingView;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.edit.menu.MenuItem2;
import com.minodex.launcher.edit.shortcut.DrawerShortcutItem;
import com.minodex.settings.SettingsManager;
import com.minodex.widget.BuiltinWidget;

import java.util.WeakHashMap;

public class LauncherEditSlidingView extends CommonSlidingView {
	/**
	 * Inflated views, keyed by a widget identity string or, for fixed widgets, by position index.
	 */
	private WeakHashMap viewCache = new WeakHashMap();
	private WeakHashMap labelCache = new WeakHashMap();
	/**
	 * Widget icons resolved from resource ids, keyed the same way as viewCache.
	 */
	private WeakHashMap drawableCache = new WeakHashMap();
	private WeakHashMap iconCache = new WeakHashMap();
	private WeakHashMap previewCache = new WeakHashMap();
	private LayoutInflater inflater;
	private LauncherEditView editView;
	/**
	 * Position of the item whose badge is shown. It is set when an effect view is built for the
	 * current effect, then moved on clicks.
	 */
	private int selectedIndex;

	public LauncherEditSlidingView(Context context) {
		super(context);
		setup();
	}

	public LauncherEditSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public LauncherEditSlidingView(Context context, AttributeSet attrs, int idx) {
		super(context, attrs, idx);
		setup();
	}

	private void setup() {
	}

	public void resetToFirstPage() {
		showPage(0);
	}

	/**
	 * Always binds the first loaded page data whatever the index, then scrolls to index times
	 * pageWidth. Does nothing before any pages are loaded.
	 */
	public void showPage(int index) {
		if (loadedPages != null && loadedPages.size() != 0) {
			currentPageData = (SlidingData) loadedPages.get(0);
			setCurrentPage(index);
			scrollTo(index * pageWidth, 0);
		}
	}

	public void setEditView(LauncherEditView lev) {
		this.editView = lev;
	}

	public void clearCaches() {
		viewCache.clear();
		labelCache.clear();
		drawableCache.clear();
		iconCache.clear();
		previewCache.clear();
		resetPages();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	@Override
	protected void onInit(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View createItemView(SlidingData page, int index) {
		SlidingItem u = (SlidingItem) page.getItems().get(index);
		View v = null;
		// Kinds 1000 and 1003 skip the widget view and fall through to the later checks, so the
		// order of these checks matters.
		if (u instanceof BuiltinWidget
				&& ((BuiltinWidget) u).getKind() != 1000
				&& ((BuiltinWidget) u).getKind() != 1003) {
			v = createWidgetView(page, u);
		} else if (u instanceof DrawerShortcutItem) {
			v = createCustomView(u, index);
		} else if (EditHelper.isFixedWidget(u)) {
			v = createAppView(u, index);
		} else if (EditHelper.isMenuItem(u)) {
			v = createEffectView(u, index);
		}
		// Items of the first row start hidden until the pages are laid out
		if (index < page.getColumns()) {
			if (v != null) {
				v.setVisibility(View.INVISIBLE);
			}
		}
		return v;
	}

	@Override
	protected void onPagesLaidOut() {
		super.onPagesLaidOut();
		makeChildrenVisible();
	}

	public void setBadgeVisible(SlidingData page, int index, boolean visible) {
		// The flat index is split by page size: with 4 columns and 1 row, index 6 gives page 1,
		// cell 2.
		int i2 = index / (page.getColumns() * page.getRows());
		int i = index % (page.getColumns() * page.getRows());
		CommonLayout c = (CommonLayout) getChildAt(i2);
		if (c != null) {
			ViewGroup fr = (ViewGroup) c.getChildAt(i);
			if (fr != null) {
				ImageView img = (ImageView) fr.findViewById(R.id.item_badge);
				if (img != null) {
					if (visible) {
						img.setVisibility(View.VISIBLE);
					} else {
						img.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	public void makeChildrenVisible() {
		// Only page 0 is revealed, which matches the first-row hiding in createItemView.
		CommonLayout c = (CommonLayout) getChildAt(0);
		if (c != null) {
			for (int i = 0; i < c.getChildCount(); i++) {
				View v = c.getChildAt(i);
				if (v != null) {
					v.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private View createWidgetView(SlidingData page, SlidingItem u) {
		BuiltinWidget w = (BuiltinWidget) u;
		// Package, class and provider key together identify the widget, so the same widget reuses
		// its cached view and icon.
		String key = w.getPackageName() + "@" + w.getClassName() + "@" + w.getProviderKey();
		View v = (View) viewCache.get(key);
		if (v == null) {
			v = inflater.inflate(R.layout.lc_edit_pop_menu_item, this, false);
			viewCache.put(key, v);
		}
		TextView label = (TextView) v.findViewById(R.id.popup_title);
		v.setTag(w);
		// Shows the description unless it is empty, otherwise the label.
		label.setText(StringUtils.isEmpty(new String[]{w.getDescription()}) ? w.getLabel() : w.getDescription());
		ImageView img = (ImageView) v.findViewById(R.id.popup_icon);
		Drawable d = w.getIcon();
		// Icon lookup order: the widget's own icon, then the cache, then its resource id unless
		// that is -1, and finally getDefaultIcon.
		if (d == null) {
			d = (Drawable) drawableCache.get(key);
			if (d == null) {
				if (w.getIconRes() != -1) {
					d = getContext().getResources().getDrawable(w.getIconRes());
				}
				drawableCache.put(key, d);
			}
		}
		img.setImageDrawable(d != null ? d : w.getDefaultIcon());
		return v;
	}

	private View createAppView(SlidingItem u, int index) {
		// Cached by position, so whatever item lands at the same index reuses this view and is
		// rebound below.
		View v = (View) viewCache.get("" + index);
		if (v == null) {
			v = inflater.inflate(R.layout.lc_edit_pop_menu_item, this, false);
			viewCache.put("" + index, v);
		}
		BuiltinWidget w = (BuiltinWidget) u;
		TextView label = (TextView) v.findViewById(R.id.popup_title);
		ImageView img = (ImageView) v.findViewById(R.id.popup_icon);
		Drawable d = getContext().getResources().getDrawable(w.getIconRes());
		img.setImageDrawable(d);
		label.setText(w.getLabel());
		return v;
	}

	private View createCustomView(SlidingItem u, int index) {
		// Shortcut views are inflated fresh on every call, with no caching.
		View v = inflater.inflate(R.layout.lc_edit_pop_menu_item, this, false);
		DrawerShortcutItem w = (DrawerShortcutItem) u;
		TextView label = (TextView) v.findViewById(R.id.popup_title);
		ImageView img = (ImageView) v.findViewById(R.id.popup_icon);
		Drawable d = w.getIcon();
		img.setImageDrawable(d);
		label.setText(w.getLabel());
		return v;
	}

	private View createEffectView(SlidingItem u, int index) {
		MenuItem2 menuItem = (MenuItem2) u;
		View v = inflater.inflate(R.layout.lc_edit_effect_item, this, false);
		v.setTag(u);
		ImageView img = (ImageView) v.findViewById(R.id.item_img);
		TextView label = (TextView) v.findViewById(R.id.item_label);
		ImageView badge = (ImageView) v.findViewById(R.id.item_badge);
		// The badge starts hidden. Only a default-mode item matching the current effect shows it
		// and records its index as selected.
		badge.setVisibility(View.INVISIBLE);
		label.setText(menuItem.title);
		label.setVisibility(View.VISIBLE);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		img.setImageDrawable(menuItem.icon);
		if (menuItem.isModeDefault()) {
			int selectedEffectId = SettingsManager.getInstance().getCurrentEffect();
			if (selectedEffectId == menuItem.effectId) {
				this.setSelectedIndex(index);
				badge.setVisibility(View.VISIBLE);
			} else {
				badge.setVisibility(View.INVISIBLE);
			}
		}
		return v;
	}
}
