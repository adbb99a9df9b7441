/*
 * Drives the edit-mode panel. Three tabs (icon, effect, widget) each fill one shared
 * GridSlidingData and hand it to LauncherEditSlidingView. A click either places a widget or
 * shortcut on the workspace or switches the current effect, chosen by the page tag "add" or
 * "effect". setMode shows the panel and, in add mode, opens the icon tab; startShowAnimation and
 * toggleVisibility fade it in and out, and hideAndReset clears its state. setLauncher, setDockbar
 * and setLightBar must be called before clicks, toggles or hideBars use them, and a receiver for
 * closing system dialogs is registered only while attached.
 */
package com.minodex.launcher.edit;

import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minodex.framework.view.WaterLightbar;
import com.minodex.framework.view.commonsliding.OnSlidingItemClickListener;
import com.minodex.framework.view.commonsliding.data.GridSlidingData;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.CellFinder;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.ScreenManager;
import com.minodex.launcher.Workspace;
import com.minodex.launcher.edit.menu.MenuItem2;
import com.minodex.launcher.edit.shortcut.DrawerShortcutItem;
import com.minodex.launcher.item.ShortcutResourceItem;
import com.minodex.launcher.screens.dockbar.BaseLineLightBar;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.settings.SettingsManager;
import com.minodex.view.DrawableCenterCheckedTextView;
import com.minodex.widget.BuiltinWidget;

import java.util.ArrayList;
import java.util.List;

public class LauncherEditView extends RelativeLayout implements OnSlidingItemClickListener {
	Launcher launcher;
	public static List sharedItems = new ArrayList();
	public static ArrayList sharedItemsList = new ArrayList();
	ProgressDialog progressDialog;

	/**
	 * Only "add" triggers tab text, icons and tab selection; any other value is just stored.
	 */
	private String mode = "add";
	private List selectedItems = new ArrayList();
	/**
	 * Entries for the icon tab, built on first use and kept for the life of this view;
	 * clearSelection does not empty this list.
	 */
	private List appItems = new ArrayList();

	/**
	 * When false, taps on add pages do nothing; changed through setClickEnabled.
	 */
	private boolean clickEnabled = true;
	private final int animationDuration = 300;
	private Drawable addIcon;
	private Drawable widgetIcon;
	private Drawable effectIcon;

	private View appTabContainer;
	private View tabContent;
	private DrawableCenterCheckedTextView appTab;
	private DrawableCenterCheckedTextView effectTab;
	private DrawableCenterCheckedTextView widgetTab;

	private int columnCount;
	private int rowCount;
	private int cellSize;
	private WaterLightbar waterLightbar;
	private LauncherEditSlidingView slidingView;
	public LinearLayout shortcutRow;
	private GridSlidingData pageAdapter;
	private BaseMagicDockbar dockbar;
	private BaseLineLightBar lightBar;
	long lastClickTime = 0;
	private View.OnClickListener clickListener;
	private BroadcastReceiver receiver;

	public LauncherEditView(Context context) {
		super(context);
		// Each constructor builds the listener and receiver here, so onFinishInflate and
		// onAttachedToWindow can use them.
		clickListener = new EditClickListener(this);
		receiver = new DismissReceiver(this);
	}

	public LauncherEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clickListener = new EditClickListener(this);
		receiver = new DismissReceiver(this);
	}

	public LauncherEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		clickListener = new EditClickListener(this);
		receiver = new DismissReceiver(this);
	}

	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}

	public void setDockbar(BaseMagicDockbar dockbar) {
		this.dockbar = dockbar;
	}

	public void setLightBar(BaseLineLightBar lightBar) {
		this.lightBar = lightBar;
	}

	@Override
	protected void onFinishInflate() {
		waterLightbar = (WaterLightbar) findViewById(R.id.illuminator);
		slidingView = (LauncherEditSlidingView) findViewById(R.id.lc_pop_menu_workspace);
		slidingView.setEndlessScroll(false);
		slidingView.setLightbar(waterLightbar);
		slidingView.setOnItemClickListener(this);
		slidingView.setEditView(this);
		shortcutRow = (LinearLayout) findViewById(R.id.tab_row);
		appTab = (DrawableCenterCheckedTextView) shortcutRow.findViewById(R.id.tab_app);
		effectTab = (DrawableCenterCheckedTextView) shortcutRow.findViewById(R.id.tab_effect);
		widgetTab = (DrawableCenterCheckedTextView) shortcutRow.findViewById(R.id.tab_widget);
		appTab.setOnClickListener(clickListener);
		effectTab.setOnClickListener(clickListener);
		widgetTab.setOnClickListener(clickListener);
		appTabContainer = findViewById(R.id.app_tab_layout);
		tabContent = findViewById(R.id.menu_workspace_layout);
		// Starting grid of 4 rows by 2 columns; each tab adapter replaces it with 1 row of 4.
		rowCount = 4;
		columnCount = 2;
		addIcon = getResources().getDrawable(R.drawable.edit_mode_app_check);
		widgetIcon = getResources().getDrawable(R.drawable.edit_mode_widget_check);
		effectIcon = getResources().getDrawable(R.drawable.edit_mode_effect_check);
		resetTabs();
		initGrid();
	}

	private void resetTabs() {
		tabContent.setVisibility(View.VISIBLE);
		// Null until setLauncher has been called, for example during inflation.
		if (launcher != null) {
			launcher.setTransitioning(false);
		}
		appTab.setChecked(false);
		effectTab.setChecked(false);
		widgetTab.setChecked(false);
		// Tab labels are set only in add mode.
		if (mode.equals("add")) {
			shortcutRow.setVisibility(View.VISIBLE);
			appTabContainer.setVisibility(View.VISIBLE);
			appTab.setText(R.string.lc_edit_tab_icon);
			effectTab.setText(R.string.lc_edit_tab_effect);
			widgetTab.setText(R.string.lc_edit_tab_widget);
		}
	}

	final boolean isAddMode() {
		return "add".equals(mode);
	}

	private void initGrid() {
		ArrayList pages = new ArrayList();
		slidingView.setList(pages);
		cellSize = getContext().getResources().getDimensionPixelSize(R.dimen.workspace_btn_height);
		// The one adapter reused by every tab; its items are replaced on each tab switch.
		pageAdapter = new GridSlidingData(cellSize, cellSize, rowCount, columnCount, selectedItems);
	}

	final void selectAppTab() {
		resetTabs();
		appTab.setChecked(true);
		// The sliding view holds a single page-data entry, which is swapped for the selected tab's
		// adapter.
		slidingView.getList().clear();
		slidingView.getList().add(buildAppAdapter());
		refreshPages();
	}

	final void selectWidgetTab() {
		resetTabs();
		widgetTab.setChecked(true);
		slidingView.getList().clear();
		slidingView.getList().add(buildWidgetAdapter());
		refreshPages();
	}

	final void selectEffectTab() {
		resetTabs();
		effectTab.setChecked(true);
		slidingView.getList().clear();
		slidingView.getList().add(buildEffectAdapter());
		refreshPages();
	}

	private SlidingData buildAppAdapter() {
		// Cells are two button heights wide and four tall; for example, a 48-pixel button height
		// gives 96 by 192 pixels.
		pageAdapter.setCellWidth(cellSize * 2);
		pageAdapter.setCellHeight(cellSize * 4);
		pageAdapter.setColumns(4);
		pageAdapter.setRows(1);
		// Filled only the first time, so later visits to this tab reuse the same entries.
		if (appItems.isEmpty()) {
			appItems.addAll(EditListBuilder.widgetEntries(getContext()));
		}
		pageAdapter.getItems().clear();
		pageAdapter.getItems().addAll(appItems);
		pageAdapter.setTag("add");
		return pageAdapter;
	}

	private SlidingData buildWidgetAdapter() {
		pageAdapter.setCellWidth(cellSize * 2);
		pageAdapter.setCellHeight(cellSize * 4);
		pageAdapter.setColumns(4);
		pageAdapter.setRows(1);
		pageAdapter.getItems().clear();
		// Unlike the icon tab, this list is rebuilt on each visit.
		pageAdapter.getItems().addAll(EditListBuilder.shortcutEntries(getContext()));
		pageAdapter.setTag("add");
		return pageAdapter;
	}

	private SlidingData buildEffectAdapter() {
		pageAdapter.setCellWidth(cellSize * 2);
		pageAdapter.setCellHeight(cellSize * 4);
		pageAdapter.setColumns(4);
		pageAdapter.setRows(1);
		pageAdapter.getItems().clear();
		pageAdapter.getItems().addAll(EditListBuilder.menuEntries(getContext()));
		// The effect tag routes clicks to the effect branch of onItemClick.
		pageAdapter.setTag("effect");
		return pageAdapter;
	}

	/**
	 * Called after each tab switch: reapplies the list to the sliding view, then shows page 0 with
	 * the light bar at offset 0.
	 */
	public void refreshPages() {
		slidingView.setList(slidingView.getList());
		slidingView.resetToFirstPage();
		waterLightbar.setScrollOffset(0);
	}

	@Override
	public void onItemClick(View view, int pageIndex, int pagePosition, int screenSelected, SlidingData page) {
		// Taps are ignored while a show or hide animation is still running.
		if (isAnimationDone()) {
			// pageIndex must be a valid position in the page's items.
			if (page != null && page.getItems() != null && pageIndex <= page.getItems().size() - 1 && page.getItems().size() != 0) {
				SlidingItem u = (SlidingItem) page.getItems().get(pageIndex);
				if ("add".equals(page.getTag())) {
					if (clickEnabled) {
						Workspace workSpace = (Workspace) launcher.workspace;
						// Edit preparation and the overlay animation run only when the workspace
						// allows editing and is idle; the free-cell check below runs either way.
						if (workSpace.canEdit() && workSpace.isIdle()) {
							workSpace.prepareEdit();
							workSpace.getEditOverlay().mode = 1;
							workSpace.getEditOverlay().animateOut(false, 0L, false);
							workSpace.getLightBar().onItemsChanged(launcher.workspace.getChildCount());
						}
						// Nothing is placed when CellFinder finds no free cell.
						if (CellFinder.findFreeCell(launcher) != null) {
							if (u instanceof BuiltinWidget) {
								BuiltinWidget w = (BuiltinWidget) u;
								// Kind 1000 starts the system widget picker with a newly allocated
								// widget id, under request code 1.
								if (w.getKind() == 1000) {
									int hostId = launcher.getWidgetHost().allocateAppWidgetId();
									Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
									intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, hostId);
									launcher.startActivityForResult(intent, 1);
								} else if (BuiltinWidget.isExtraWidget(w)) {
									ShortcutResourceItem item = ScreenManager.createItemFromWidget(launcher, w);
									EditHelper.animateDropToCell(launcher, this, view, item, new WidgetDropCallback(this, item));
								}
							} else if (u instanceof DrawerShortcutItem) {
								DrawerShortcutItem w = (DrawerShortcutItem) u;
								EditHelper.animateDropPreview(launcher, this, view, w, new ShortcutDropCallback(this, w));
							}
						}
					}
				} else {
					if (u instanceof MenuItem2) {
						MenuItem2 menuItem = (MenuItem2) u;
						// The badge at the previous selected index is hidden before the new one is
						// shown.
						int prevIndex = slidingView.getSelectedIndex();
						slidingView.setSelectedIndex(pageIndex);
						slidingView.setBadgeVisible(page, prevIndex, false);
						slidingView.setBadgeVisible(page, pageIndex, true);
						// Only default-mode items save the effect and call
						// EditHelper.moveToAdjacentScreen.
						if (menuItem.isModeDefault()) {
							SettingsManager.getInstance().setCurrentEffect(menuItem.effectId);
							EditHelper.moveToAdjacentScreen(launcher);
						}
					}
				}
			}
		}
	}

	public void startShowAnimation(String mode) {
		// Starts the fade-in only while the panel is not visible; the listener is given mode.
		if (this.getVisibility() != View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.edit_mode_fade_in);
			anim.setAnimationListener(new HintAnimationListener(this, mode));
			this.startAnimation(anim);
		}
	}

	public void toggleVisibility() {
		// A visible panel fades out through HideAnimationListener. Otherwise the dock and light
		// bar are shown again at once, so dockbar and lightBar must already be set.
		if (this.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.edit_mode_fade_out);
			anim.setAnimationListener(new HideAnimationListener(this));
			this.startAnimation(anim);
		} else {
			this.dockbar.setVisibility(View.VISIBLE);
			this.lightBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * While the panel is up the dock and the light bar it covers are hidden.
	 */
	final void hideBars() {
		this.dockbar.setVisibility(View.INVISIBLE);
		this.lightBar.setVisibility(View.INVISIBLE);
	}

	public void setMode(String mode) {
		this.setVisibility(View.VISIBLE);
		this.mode = mode;
		if ("add".equals(mode)) {
			appTab.setCenterDrawable(addIcon);
			effectTab.setCenterDrawable(effectIcon);
			widgetTab.setCenterDrawable(widgetIcon);
			selectAppTab();
		}
	}

	/**
	 * Hides the panel completely and drops its items and caches, so the next setMode starts with
	 * freshly inflated views.
	 */
	final void hideAndReset() {
		setVisibility(View.GONE);
		clearSelection();
	}

	private void clearSelection() {
		selectedItems.clear();
		pageAdapter.getItems().clear();
		slidingView.getList().clear();
		// Also empties the sliding view's caches and resets its pages.
		slidingView.clearCaches();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Registered on each attach and unregistered on detach.
		getContext().registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (receiver != null) {
			getContext().unregisterReceiver(receiver);
		}
		// Set to null after unregistering, so a second detach does not unregister it again.
		receiver = null;
	}

	public void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	public boolean isAnimationDone() {
		// True when no animation is set or the current one has ended.
		return getAnimation() == null || getAnimation().hasEnded();
	}
}
