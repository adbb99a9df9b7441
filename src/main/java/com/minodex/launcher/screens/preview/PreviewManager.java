/*
 * Runs the full-screen screen preview. showPage inflates the preview layout once and fills its
 * single sliding page with one item per workspace screen, plus an add slot. It then attaches the
 * layout to the drag layer with a zoom, and hidePreview detaches it and restores the launcher
 * views. The manager also receives the preview's item clicks and long clicks, turning a click into
 * a jump to that screen or a new screen, and a long click into a drag. setPageListener must run
 * before the first showPage, because the drag controller is used there without a check.
 */
package com.minodex.launcher.screens.preview;

import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.minodex.framework.LauncherLayer;
import com.minodex.framework.view.commonsliding.CommonLightbar;
import com.minodex.framework.view.commonsliding.OnSlidingItemClickListener;
import com.minodex.framework.view.commonsliding.OnSlidingItemLongClickListener;
import com.minodex.framework.view.commonsliding.OnSlidingItemMoveListener;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.framework.view.draggersliding.checkable.CheckableDraggerSlidingItem;
import com.minodex.kitset.util.AnimationFactory;
import com.minodex.kitset.util.ColorUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.kitset.util.PreferenceWriter;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.core.R;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragSource;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PreviewManager implements 
LauncherLayer,
OnSlidingItemClickListener,
OnSlidingItemLongClickListener,
OnSlidingItemMoveListener {

	/**
	 * Makes showPage and hidePreview do nothing when repeated until the other one has run.
	 */
	private boolean isShowing = false;

	private int currentPage = 0;
	private BaseLauncher launcher;
	private LayoutInflater inflater;
	private PreviewWorkspace workspace;
	public View rootView;
	private DragController pageListener;
	public ScreenViewGroup screenContainer;

	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	private TextView notifyView;

	private boolean isNotifyShown = false;

	/**
	 * True until the first populatePages inflates the layout and registers the workspace with the
	 * drag controller, so that happens once.
	 */
	private boolean needsInflate = true;

	private int screenCount = 1;

	public CommonLightbar lightbar;

	public PreviewManager(BaseLauncher launcher) {
		this.launcher = launcher;
		this.screenContainer = launcher.getWorkspace();
		inflater = launcher.getLayoutInflater();
	}

	public void setPageListener(DragController pageListener){
		this.pageListener = pageListener;
	}

	/**
	 * Each notify-zone animation is built once: show slides the view down from one own height
	 * above into place, hide slides it back up, both over 200 ms.
	 */
	private void initAnimations() {
		if (null == showAnimation) {
			showAnimation = new PreviewAnimationSet();
			AnimationSet aniSet = showAnimation;

			aniSet.setInterpolator(new AccelerateInterpolator());

			TranslateAnimation fade_anim = new TranslateAnimation(
					Animation.ABSOLUTE, 0.0f,
					Animation.ABSOLUTE, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);

			aniSet.addAnimation(fade_anim);
			aniSet.setDuration(200);
		}

		if (null == hideAnimation) {
			hideAnimation = new PreviewAnimationSet();
			AnimationSet aniSet = hideAnimation;

			aniSet.setInterpolator(new AccelerateInterpolator());

			TranslateAnimation fade_anim = new TranslateAnimation(
					Animation.ABSOLUTE, 0.0f,
					Animation.ABSOLUTE, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);

			aniSet.addAnimation(fade_anim);
			aniSet.setDuration(200);
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void showPage(int page) {
		// The page is recorded even when the preview is already showing, but nothing else changes
		// until it is hidden and shown again.
		currentPage = page;

		if (!isShowing) {
			isShowing = true;
			if (screenContainer != null) {
				screenContainer.resetScroll();
				launcher.hideLauncherViews();
				if(android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH){
					launcher.getWorkspaceLayer().hideOverlay();
				}
				initAnimations();

				// If filling pages runs out of memory, the half-shown preview is torn down;
				// isShowing is already true, so hidePreview does its work.
				try {
					populatePages();
				} catch (OutOfMemoryError e) {
					hidePreview();
					return;
				}

				if(pageListener.isDragging()){
					// insert below the topmost child of the drag layer
					int lastIndex = launcher.getDragLayer().getChildCount();
					launcher.getDragLayer().addView(rootView,lastIndex-1);
				}else{
					launcher.getDragLayer().addView(rootView);
				}

				workspace.setVisibility(View.VISIBLE);
				rootView.startAnimation(buildSlideAnimation(screenContainer.getCurrentScreen()));
			}
		}
	}

	public void stopWorkspace() {
		if (workspace != null)
			workspace.resetPages();
	}

	public void hidePreview() {
		if (isShowing) {
			isShowing = false;
			launcher.showLauncherViews();
            if(launcher.isTranslucentStatusBar()){
                launcher.hideScrim();
            }
			if(android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				launcher.getWorkspaceLayer().showOverlay();
			}

			// Every workspace child is cast to CellLayout and its tag index refreshed, so that
			// indexes follow any edits made in the preview.
			for(int i=0;i<launcher.getWorkspace().getChildCount();i++) {
				CellLayout cellLayout = (CellLayout) launcher.getWorkspace().getChildAt(i);
				cellLayout.updateTagIndex();
			}
			// The views are only detached, not discarded; needsInflate stays false, so the next
			// showPage re-adds this same root view.
			if (rootView != null) {
				workspace.setVisibility(View.GONE);
				workspace.unregisterCellViews();
				launcher.getDragLayer().removeView(rootView);
			}
			System.gc();
		}
	}

	public boolean isShowing() {
		return isShowing;
	}

	private void populatePages() {
		if(needsInflate){
			this.rootView = inflater.inflate(R.layout.preview_workspace, null);
			notifyView = (TextView) rootView.findViewById(R.id.notify_full_zone);
			workspace = (PreviewWorkspace) rootView
					.findViewById(R.id.sliding_view);
            lightbar = (CommonLightbar)rootView.findViewById(R.id.preview_workspace_lightbar);
            lightbar.setNormalLighter(launcher.getResources().getDrawable(R.drawable.bingo_null));
            lightbar.setSelectedLighter(launcher.getResources().getDrawable(R.drawable.bingo_null));
            lightbar.setGap(ScreenUtils.dipToPx(launcher,3.0F));
			workspace.setLauncher(launcher);
			workspace.setController(this);
			workspace.setOnItemClickListener((OnSlidingItemClickListener)this);
			workspace.setOnItemLongClickListener((OnSlidingItemLongClickListener)this);
			workspace.setOnItemMoveListener((OnSlidingItemMoveListener)this);
			workspace.setLightbar(lightbar);
			workspace.setDragController(pageListener);
			pageListener.addDropTarget((DropTarget) workspace);
			pageListener.addDragSource((DragSource) workspace);
			needsInflate = false;
		}
		// Example: with 4 screens below the maximum, positions 0 to 3 get type 0 and position 4
		// gets type 1, five items; at the maximum no add slot is added.
		screenCount = screenContainer.getChildCount();
		// screen type 0: existing screen, 1: slot for adding a new screen
		List slidingItems = new ArrayList();
		for(int i=0;i<screenCount;i++){
			PreviewScreenItem item = new PreviewScreenItem();
			item.setPosition(i);
			item.setScreenType(0);
			slidingItems.add(item);
		}
		if(screenCount<ScreenViewGroup.maxScreenCount){
			PreviewScreenItem item = new PreviewScreenItem();
			item.setPosition(screenCount);
			item.setScreenType(1);
			slidingItems.add(item);
		}
		workspace.setMode(currentPage);
		List sp = workspace.getList();
		// The first fill wraps the items in one checked page of 200 by 530 dip with grid arguments
		// 3 and 3; later fills replace that page's items in place.
		if (sp == null) {
			CheckableDraggerSlidingItem slidingPage = new CheckableDraggerSlidingItem(
					ScreenUtils.dipToPx(launcher,200.0F), ScreenUtils.dipToPx(launcher,530.0F),3,3, slidingItems);
			slidingPage.setChecked(true);
			ArrayList pages = new ArrayList();
			pages.add(slidingPage);
			workspace.setList(pages);
		} else {
			List slidings = ((SlidingData)sp.get(0)).getItems();
			slidings.clear();
			slidings.addAll(slidingItems);
			workspace.refreshPages();
		}
		if(screenCount >=9){
			lightbar.setVisibility(View.VISIBLE);
		}
        // With a translucent status bar the preview drops its own background and relies on the
        // launcher scrim tinted translucent black.
        if(launcher.isTranslucentStatusBar()){
            launcher.showScrim();
            launcher.setScrimColor(ColorUtils.parseColor("#b0000000"));
            workspace.setBackgroundDrawable(null);
        }
	}

	private AnimationSet buildSlideAnimation(int index){
		// Places the screen in a 3 by 3 grid: index 7 gives row 2, column 1, so pivots 0.5 and
		// 1.0; index 10 wraps to position 1. The zoom runs from 150% to 100% in 500 ms.
		int posOfPage = index % 9;

		int row = posOfPage / 3;

		int col = posOfPage % 3;

		float fromXDelta = 1.5f; // scale 150%
		float toXDelta = 1.0f; // No scale
		float fromYDelta = 1.5f; // scale 150%
		float toYDelta = 1.0f; // No scale
		float pivotX = col * 0.5f;
		float pivotY = row * 0.5f;

		AnimationSet as = AnimationFactory.createScaleAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta,pivotX,pivotY,
				500, new AccelerateDecelerateInterpolator());
		return as;
	}

	public void showNotifyZone(){
		// The flag stops repeated calls from restarting the animation or rewriting the preference;
		// notifyView and the animations exist only after showPage has populated.
		if(!isNotifyShown){
			PreferenceWriter.write(launcher, false);
			notifyView.startAnimation(showAnimation);
			notifyView.setVisibility(View.VISIBLE);
			isNotifyShown = true;
		}
	}

	public void hideNotifyZone(){
		if(isNotifyShown) {
			PreferenceWriter.write(launcher, true);
			notifyView.startAnimation(hideAnimation);
			notifyView.setVisibility(View.INVISIBLE);
			isNotifyShown = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){

		// Closes the preview and snaps to the current screen, clamped to the last one: current 5
		// with 5 children snaps to 4. True only here.
		if(keyCode == KeyEvent.KEYCODE_BACK && isShowing){
			hidePreview();
			screenContainer.setScrollEnabled(true);
			if(screenContainer.getCurrentScreen()>=screenContainer.getChildCount()){
				screenContainer.snapToScreen(screenContainer.getChildCount()-1, 0, false, true, true);
			}else{
				screenContainer.snapToScreen(screenContainer.getCurrentScreen(), 0, false, true, true);
			}
		}else{
			return false;
		}
		return true;
	}

	@Override
	public void onItemMoved(List items, int from, int to) {

	}

	@Override
	public boolean onItemLongClick(View view, int index, int childCount, int actionType,SlidingData slidingItem) {
		// When editing is not allowed, the long click is consumed and no drag starts.
		if(!AppContextHolder.canEdit(workspace.getContext())){
			return true;
		}
		boolean isConsume = false;
		// Below the maximum the last item is the add slot, which cannot be dragged; false is
		// returned there and also after a drag starts.
		if(screenContainer.getChildCount()<ScreenViewGroup.maxScreenCount) {
			if (index == slidingItem.getItems().size()-1) {
				isConsume = false;
				return isConsume;
			}
		}
		PreviewScreenItem slidingItem1 = (PreviewScreenItem)view.getTag();
		workspace.startDrag(view,index,childCount, slidingItem1);
		return isConsume;
	}

	@Override
	public void onItemClick(View view, int index, int childCount, int actionType, SlidingData slidingItem) {
		// A tagged add slot creates a screen; any other item closes the preview and snaps to its
		// index, which matches the screen's position because items are built in order.
		PreviewScreenItem slidingItem1 = (PreviewScreenItem)view.getTag();
		if(slidingItem1!=null && slidingItem1.getScreenType()==1){
			workspace.addScreen();
		}else{
			hidePreview();
			screenContainer.snapToScreen(index,0,false,true,true);
		}
	}
}
