/*
 * Drop bar that opens when a drag of an unlocked item starts. It shows its own five text targets
 * and registers them with the drag controller. setLauncher must run before setDragController and
 * before any drag, because it fetches three of the targets from the launcher, sets their modes and
 * icons, and later calls dereference them. show decides which targets stay visible for the dragged
 * item. It then records the preferred visible one of each group in primaryTarget and
 * secondaryTarget, which DeleteZoneTextView reads while the pointer moves. The bar itself refuses
 * every drop, so drops land on the text targets.
 */
package com.minodex.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.kitset.util.PreferenceWriter;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.screens.DeleteZone;
import com.minodex.launcher.view.DragView;
import com.minodex.storage.StorageUtils;

public class BingoDeleteZone extends DeleteZone implements DropTarget
{
	/**
	 * After show(), this is the last visible of secondaryText and primaryText, or null when both are
	 * gone.
	 */
	public DeleteZoneTextView  primaryTarget;
	/**
	 * After show(), this is the last visible of uninstallZone, disableZone and removeZone, checked
	 * in that order, or null when all three are gone; DeleteZoneTextView.onDragOver compares
	 * itself with it to shift the bar sideways.
	 */
	public DeleteZoneTextView secondaryTarget;

	private Context      context;
	/**
	 * Null until setLauncher fetches it; setLauncher sets its mode to 2, which DeleteZoneTextView
	 * treats as its uninstall state.
	 */
	public DeleteZoneTextView uninstallZone;
	public DeleteZoneTextView   disableZone;
	public DeleteZoneTextView    removeZone;
	
	/**
	 * Each suppress flag, when true, makes its predicate below return false, which keeps the
	 * matching target visible in show; reset returns all three to false.
	 */
	private boolean suppressEdit    = false;
	private boolean suppressDrop    = false;
	private boolean suppressRemoval = false;

	public BingoDeleteZone (Context context)
	{
		super(context);
		
		initContext(context);
	}

	public BingoDeleteZone (Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initContext(context);
	}

	private void initContext (Context context)
	{
		this.context = context;
		
		// Clears the will-not-draw flag so the framework calls onDraw for this view.
		setWillNotDraw(false);
	}

	@Override
	public void onDragStart (Object _info)
	{
		LauncherItem lItemData = (LauncherItem) _info;
		// Only unlocked items open the bar, and nothing happens while a preview is showing.
		if (launcher.getWorkspace().isItemLocked((LauncherItem) _info) == false && lItemData != null)
		{
			if (launcher.isPreviewShowing() == true)
				return;
			// Every target is switched to its uninstall label first, so show decides visibility
			// over a uniform starting state.
			secondaryText.showUninstallLabel();
			primaryText.showUninstallLabel();
			uninstallZone.showUninstallLabel();
			disableZone.showUninstallLabel();
			removeZone.showUninstallLabel();
			
			show(_info);
			
			// re-register all drop targets in a fixed order
			dragController.removeDropTarget((DropTarget) primaryText);
			// Removing all five before adding means each drag start registers the targets afresh,
			// with secondaryText ahead of primaryText.
			dragController.removeDropTarget((DropTarget) secondaryText);
			dragController.removeDropTarget((DropTarget) uninstallZone);
			dragController.removeDropTarget((DropTarget) disableZone);
			dragController.removeDropTarget((DropTarget) removeZone);
			
			dragController.addDropTarget((DropTarget) secondaryText);
			dragController.addDropTarget((DropTarget) primaryText);
			dragController.addDropTarget((DropTarget) uninstallZone);
			dragController.addDropTarget((DropTarget) disableZone);
			dragController.addDropTarget((DropTarget) removeZone);
		}
	}

	@Override
	public void setLauncher (BaseLauncher launcher)
	{
		// super runs first so that this.launcher is set before the casts below; a launcher that is
		// not a Launcher throws ClassCastException.
		super.setLauncher(launcher);
		
		uninstallZone = (DeleteZoneTextView) ((Launcher) this.launcher).getAppInfoZone();
		disableZone = (DeleteZoneTextView) ((Launcher) this.launcher).getShortcutZone();
		removeZone = (DeleteZoneTextView) ((Launcher) this.launcher).getResizeZone();
		
		// These numbers match DeleteZoneTextView's uninstall (2), disable (3) and remove (4)
		// states.
		uninstallZone.setMode(2);
		disableZone.setMode(3);
		removeZone.setMode(4);
		
		((DeleteZoneTextView) primaryText).setIcon(getResources().getDrawable(R.drawable.btn_pg_delete_s));
		((DeleteZoneTextView) secondaryText).setIcon(getResources().getDrawable(R.drawable.btn_pg_info_s));
		uninstallZone.setIcon(getResources().getDrawable(R.drawable.btn_pg_uninstall_s));
		disableZone.setIcon(getResources().getDrawable(R.drawable.btn_pg_delete_disable_s));
		removeZone.setIcon(getResources().getDrawable(R.drawable.btn_pg_remove_s));
		
		uninstallZone.setLauncher(launcher);
		disableZone.setLauncher(launcher);
		removeZone.setLauncher(launcher);
	}

	@Override
	public void setDragController (DragController dragger)
	{
		super.setDragController(dragger);
		// These zones are assigned in setLauncher, so calling this earlier throws
		// NullPointerException.
		uninstallZone.setDragController(dragger);
		disableZone.setDragController(dragger);
		removeZone.setDragController(dragger);
	}

	@Override
	public void reset ()
	{
		super.reset();
		
		suppressEdit = false;
		suppressDrop = false;
		suppressRemoval = false;
	}
	
	private boolean isUnresolvable (LauncherItem item)
	{
		// Ignores the item; true hides disableZone in show.
		return !suppressDrop;
	}
	
	private boolean isSelfPackage (LauncherItem item)
	{
		// Ignores the item; true hides uninstallZone, unless edits are suppressed or a folder is
		// in progress on the single screen.
		return !suppressEdit && !StorageUtils.getLauncher().initSingleScreen().isFolderInProgress();
	}
	
	private boolean hasNoPackageName (LauncherItem item)
	{
		// True hides removeZone. For example, a FolderItem dropped while the workspace is not
		// scrolling gives !false && (false || false) = false, so the remove target shows.
		return !suppressRemoval && ( launcher.isWorkspaceScrolling() || !(item instanceof FolderItem));
	}

	@Override
	protected void show (Object _info)
	{
		// An already visible bar returns at once, so repeated calls during one drag do not restart
		// the fade or recompute targets.
		if (getVisibility() == View.VISIBLE)
		{
			return;
		}
		
		LauncherItem itemData = (LauncherItem) _info;

		// When all five predicates are true, every target would be hidden, so the bar stays down
		// and shown stays false.
		if (isDeletable(itemData) && isBlocked(itemData) && isUnresolvable(itemData)
				&& isSelfPackage(itemData) && hasNoPackageName(itemData))
			return;

		shown = true;

		final int[] location = this.locationOnScreen;
		getLocationOnScreen(location);
		// Bounds span the view's screen area; at (0, 1800) with a size of 1080×120 they become (0,
		// 1800, 1080, 1920).
		bounds.set(location[0], location[1],
				location[0] + getRight() - getLeft(), location[1] + getBottom() - getTop());
		dragController.setDeleteRegion(bounds);

		// fade in
		if (showAnimation == null)
		{
			// Animations are built lazily on the first show.
			initAnimations();
		}

		startAnimation(showAnimation);
		setVisibility(View.VISIBLE);

		// show or hide based on given state
		
		if (isBlocked(itemData))
			secondaryText.setVisibility(View.GONE);
		else
		{
			secondaryText.setVisibility(View.VISIBLE);
			primaryTarget = (DeleteZoneTextView) secondaryText;
		}
		
		if (isDeletable(itemData))
			primaryText.setVisibility(View.GONE);
		else
		{
			primaryText.setVisibility(View.VISIBLE);
			// Assigned after secondaryText, so primaryText wins when both are visible.
			primaryTarget = (DeleteZoneTextView) primaryText;
		}
		
		if (isSelfPackage(itemData))
			uninstallZone.setVisibility(View.GONE);
		else
		{
			uninstallZone.setVisibility(View.VISIBLE);
			secondaryTarget = uninstallZone;
		}
		
		if (isUnresolvable(itemData))
			disableZone.setVisibility(View.GONE);
		else
		{
			disableZone.setVisibility(View.VISIBLE);
			secondaryTarget = disableZone;
		}
		
		if (hasNoPackageName(itemData))
			removeZone.setVisibility(View.GONE);
		else
		{
			removeZone.setVisibility(View.VISIBLE);
			// Later branches overwrite earlier ones, so removeZone beats disableZone, which beats
			// uninstallZone.
			secondaryTarget = removeZone;
		}

		if (secondaryText.getVisibility() == View.GONE && primaryText.getVisibility() == View.GONE)
		{
			// Clears a value left from an earlier show when neither primary target is visible.
			primaryTarget = null;
		}
		
		if (uninstallZone.getVisibility() == View.GONE
			&& disableZone.getVisibility() == View.GONE && removeZone.getVisibility() == View.GONE)
		{
			secondaryTarget = null;
		}
		
		PreferenceWriter.write(launcher, false);
	}

	@Override
	protected void onDraw (Canvas canvas)
	{
		super.onDraw(canvas);
	}
	
	@Override
	protected void dispatchDraw (Canvas canvas)
	{
		super.dispatchDraw(canvas);
	}
	
	@Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (changedView == this) {
            // Removes any background drawable whenever this bar's own visibility changes; changes
            // reported for ancestors are ignored.
            setBackgroundResource(0);
        }
    }

	//@formatter:off
	
	@Override
	public int  getDropState(){ return 0;                                                                       }
	public void placeAt   (int vAlign, int x, int y){                                                         }
	
	@Override
	public void onDragEnter (DragObject dragObject, int x, int y, int xOffset, int yOffset, 
			DragView spView, Object dragInfo){}
	
	@Override
	public void onDragExit (DragObject dragObject, int x, int y, int xOffset, int yOffset, 
			DragView spView, Object dragInfo){}
	
	@Override
	public void onDragOver (final DragObject dragObject, int x, int y, int xOffset, int yOffset, 
			DragView spView, Object dragInfo)
	{
		// Repositions the shared bar with vertical alignment 2, lifting y by the bar's height so
		// it sits above the pointer.
		BingoDeleteZone zone = (BingoDeleteZone) launcher.getDeleteZone();
	    zone.placeAt(2, x, y - zone.getHeight());
	}
	
	@Override
	public void onDrop (DragObject dragObject, int x, int y, int xOffset, 
			int yOffset, DragView spView, Object dragInfo){}
	
	@Override
	public boolean acceptDrop   (DragObject d, int x, int y, int xOffset, int yOffset, DragView v, Object d2)
    {
		// The bar never takes a drop itself; only the registered text targets can.
		return false;
	}

	/**
	 * Called from DeleteZoneTextView.onDragEnter before its base handling.
	 */
	public  void   onDragFinished() {}
	
	//@formatter:on
}
