/*
 * Drop target in the delete bar that draws an icon and a label chosen by its mode, and runs that
 * mode's action when an item is let go on it. Modes 0 to 4 select the label, and handleDrop picks
 * the action for the dropped item. A transparent child view covers the target: leaving the target
 * colors it and grows it in, and a drop shrinks and fades it out. setIcon must be called before
 * the first measure or draw, since both read the icon. Neighbouring targets are reached through
 * the launcher's delete zone, which is cast to BingoDeleteZone.
 */
package com.minodex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.launcher.startup.LauncherHelper;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.view.BaseDeleteZoneTextView;
import com.minodex.launcher.view.DragView;
import com.minodex.storage.StorageUtils;

public class DeleteZoneTextView extends BaseDeleteZoneTextView {

	/**
	 * Static, so one value is shared by every instance; a default-mode drop replaces it with a
	 * copy of the dropped app's position and component.
	 */
	public static AppItem pendingItem = null;
	
	/**
	 * The uninstall text for the uninstall app state
	 */
	private String uninstallText2;
	
	/**
	 * The "disable" text for the disable app state
	 */
	private String disableText;
	
	/**
	 * The remove text for the remove folder state
	 */
	private String removeText;
	
	/**
	 * The tint view for the animation
	 */
	private View tintView;
	
	/**
	 * The top position of the icon
	 */
	private int  textY2;
	
	/**
	 * The icon which is used in the current state
	 */
	private Drawable    icon2 = null;
	
	/**
	 * The horizontal offset of the drawn icon and text
	 */
	private int offsetX = 0;
	
	/**
	 * The text height, also used as the icon height
	 */
	private int textHeight;
	
	public DeleteZoneTextView (Context context, AttributeSet attrs, int defaultStyle)
    {
		super(context, attrs, defaultStyle);
		
		// The texts are loaded before initView runs.
		uninstallText2 = context.getString(R.string.delete_zone_uninstall_text2);
		disableText = context.getString(R.string.shortcut_disable);
		removeText  = context.getString(R.string.delete_zone_remove_text);
		
		initView(context);
	}
	
	public DeleteZoneTextView (Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		
		initView(context);
	}

	private void initView (Context context)
	{
		// Transparent child, sized to the whole view in onLayout, that the drag animations act on.
		tintView = new View(getContext());
		tintView.setBackgroundColor(0);
		
		addView(tintView);
		
		iconPadding = ScreenUtils.dipToPx(context, 3.0F);
		
		// Left alignment makes drawText's x the left edge of the label, which dispatchDraw relies
		// on when placing text after the icon.
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(Color.WHITE);
	}
	
	public boolean isUninstallState ()
	{
		// Mode numbers match those set by BingoDeleteZone: 2 uninstall, 3 disable, 4 remove.
		return mode == 2;
	}
	
	public boolean isRemoveState()
	{
		return mode == 4;
	}
	
	public boolean isDisableState ()
	{
		return mode == 3;
	}

	public boolean isDefaultState ()
	{
		return mode == 0;
	}
	
	public void setIcon (Drawable icon)
	{
		// Does not invalidate; onMeasure and drawIcon dereference this value, so it must be set
		// before layout.
		this.icon2 = icon;
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		
		// Centers the icon's intrinsic height in the measured height.
		iconY = (hSize - icon2.getIntrinsicHeight()) / 2;
		
		// Centers one line of text and turns that into a baseline; ascent is negative. With a
		// height of 120, a line spacing of 40, an ascent of -30 and a descent of 8, textY = 40 +
		// 30 = 70, textY2 = 40 (the text top) and textHeight = 38.
		textY = (hSize - textPaint.getFontMetricsInt(null)) / 2 - (int) fontMetrics.ascent;
		textY2 = (int) (textY + fontMetrics.ascent);
		textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
	}
	
	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) 
	{
		super.onLayout(changed, l, t, r, b);
		
		// Uses local coordinates so the tint covers the view exactly.
		tintView.layout(0, 0, r - l, b - t);
	}
	
	@Override
	public boolean acceptDrop(DragObject source, int x, int y, int xOffset, int yOffset, DragView sourceRegion, Object info) 
	{
		if(!((LauncherItem) info).isPlaceable()) return false;
		
		// Locked items are refused, and so is every item while isFirstRunSupported is true.
		if(launcher.getWorkspace().isItemLocked((LauncherItem) info) || launcher.isFirstRunSupported()) return false;
		
		return super.acceptDrop(source, x, y, xOffset, yOffset, sourceRegion, info);
	}
	
	@Override
	public void onDragEnter(final DragObject dragObject, int x, int y, int xOffset, int yOffset, 
			DragView spView, Object info)
	{
		// Notifies the bar before the base handling.
		BingoDeleteZone zone = (BingoDeleteZone) launcher.getDeleteZone();
		zone.onDragFinished();
		
		super.onDragEnter(dragObject, x, y, xOffset, yOffset, spView, info);
	}
	
	@Override
	public void onDragExit(final DragObject dragObject, int x, int y, int xOffset, int yOffset,
			DragView spView, Object info) 
	{
		// Gives the tint an opaque color and grows it in over 300 ms.
		tintView.setBackgroundColor(0xFFFF3600);
		setDrawableLevel(300);
		
		// Leaving the uninstall target closes the open folder on the single screen.
		if(isUninstallState()) StorageUtils.getLauncher().initSingleScreen().closeFolder();
		
		((Workspace) launcher.workspace).getDropHandler().onDragExit();
		// Resets the workspace drop handler and the current cell layout's drag state before the
		// base exit runs.
		launcher.workspace.getCurrentCellLayout().resetDragState();
		
		super.onDragExit(dragObject, x, y, xOffset, yOffset, spView, info);
	}

	@Override
	public void onDrop (DragObject dragObject, int x, int y, int xOffset, int yOffset, 
			DragView spView, Object info) 
	{
		// The mode's action runs only when the item is let go on the zone, not while it passes over.
		if (spView != null)
		{
			// Passes the drag view's content, or null when there is no drag view.
			handleDrop(dragObject, info, spView.getContent());
		} 
		else 
		{
			handleDrop(dragObject, info, null);
		}
		
		// The tint shrinks out after the action has run.
		animateOut(300);
		
		super.onDrop(dragObject, x, y, xOffset, yOffset, spView, info);
	}
	
	@Override
	public void onDragEnd  () {}
	
	/**
	 * Checks the modes in order (disable for AppItems, uninstall, delete, default, remove); the
	 * first match wins. restartPending ends up true only in the delete branch.
	 */
	private void handleDrop (DragObject source, Object info, View v)
	{
		Launcher activity = (Launcher) launcher;
		
		LauncherItem itemData = (LauncherItem) info;

		/**
		 * disable shortcut mode
		 */
		if (isDisableState() && itemData instanceof AppItem)
		{
			activity.restartPending = false;
		}

		/**
		 * uninstall app mode
		 */
		else if (isUninstallState())
		{
			// place the item back in the workspace if a free cell is found
			
			if(placeInWorkspace(info)) activity.initSingleScreen().setFolderBusy(true);
			else
			{
				activity.initSingleScreen().setFolderBusy(false);
				
				Toast.makeText(activity, activity.getString(R.string.n_uninstall_error), Toast.LENGTH_SHORT).show();
			}
			
			activity.restartPending = false;
		}
		
		/**
		 * delete mode
		 */
		else if (isDeleteMode())
		{
			// Items with containerId -1 are ignored, leaving restartPending unchanged.
			if(itemData.isPlaceable() && itemData.containerId != -1L)
			{
				((Workspace) activity.getWorkspace()).getDropHandler().handleDrop(info, v);
				activity.restartPending = true;
			}
		}
		
		/**
		 * default mode
		 */
		else if (isDefaultState())
		{
			// Assumes the dropped item is an AppItem; anything else throws ClassCastException.
			AppItem item = (AppItem) itemData;
			
			LauncherHelper.notifyLauncher(activity, item.component.getPackageName());
	
			pendingItem = new AppItem();
			pendingItem.cellX = item.cellX;
			pendingItem.cellY = item.cellY;
			pendingItem.screen = item.screen;
			pendingItem.containerId = item.containerId;
			// A new ComponentName is built from the same package and class, so pendingItem does
			// not share the item's component object.
			pendingItem.component = new ComponentName(item.component.getPackageName(),
					item.component.getClassName());
	
			activity.restartPending = false;
		}
		
		else if  (isRemoveState())
		{
			// The dialog is built from the activity's pressed view and its FolderItemInfo tag, not
			// from the dropped item.
			View item = activity.pressedView;
			if (item != null && item.getTag () instanceof FolderItemInfo)
			{
				FolderItemInfo info2 = (FolderItemInfo) item.getTag();
				if (info2 == null) return;
				
				String name = info2.title.toString();
				String title = getContext().getString(R.string.confirm_app_delete);
				String message = String.format(getContext().getString(R.string.confirm_app_delete_message), name);
				
				MaterialDialogBuilder dialog = new MaterialDialogBuilder(getContext());
		
				dialog.setTitle(title);
				dialog.setMessage(message);
		
				dialog.setPositiveButton(getContext().getString(R.string.delete), new DeleteConfirmListener(this, dialog, activity));
				dialog.setNegativeButton(getContext().getString(R.string.cancel), new DismissClickListener(this, dialog));
		
				dialog.setCancelable(true);
		
				dialog.show();
			}
			
			// Cleared whether or not a dialog was shown.
			activity.restartPending = false;
		}
	}

	private boolean placeInWorkspace (Object info)
	{
		Launcher activity = (Launcher) launcher;
		
		// A null result means no free cell, so nothing is placed and the method returns false.
		int[] coor = CellFinder.findFreeCellIgnoringOccupied(activity);
		boolean ok = false;
		
		WorkspaceDragHandler handler = activity.recordLaunchTime().getDropHandler();
		
		if (coor != null)
		{
			// The object returned by recordLaunchTime supplies both the drop handler and the cell
			// layout that receives the item.
			handler.placeItem(activity.recordLaunchTime().getCurrentCellLayout(), info, coor);
			ok = true;
		}
		
		return ok;
	}
	
	@Override
	public void setMode (int newMode)
	{
		super.setMode(newMode);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) 
	{
		// super runs first so the tint child is drawn beneath the icon and label.
		super.dispatchDraw(canvas);
		
		int x = 0;
		
		// delete state
		if(mode == 1)
		{
			// Centers the icon, padding and label as one group, treating the icon as textHeight
			// wide. With a width of 360, a padding of 9, a textHeight of 38 and a text 120 wide, x
			// = 96 and the text starts at 143.
			x = (int) ((getWidth() - iconPadding - textHeight - textPaint.measureText(deleteText)) / 2f) + offsetX;
			drawIcon(canvas, x);
			
			canvas.drawText(deleteText, 0, deleteText.length(), x + iconPadding + textHeight, textY, textPaint);
		}
		// uninstall state
		else if(mode == 0)
		{
			x = (int) ((getWidth() - iconPadding - textHeight - textPaint.measureText(uninstallText)) / 2f) + offsetX;
			drawIcon(canvas, x);
			
			canvas.drawText(uninstallText, 0, uninstallText.length(), x + iconPadding + textHeight, textY, textPaint);
		}
		
		// uninstall state 2
		else if(mode == 2)
		{
			x = (int) ((getWidth() - iconPadding - textHeight - textPaint.measureText(uninstallText2)) / 2f) + offsetX;
			drawIcon(canvas, x);
			
			canvas.drawText(uninstallText2, 0, uninstallText2.length(), x + iconPadding + textHeight, textY, textPaint);
		}
		// disable state
		else if(mode == 3)
		{
			x = (int) ((getWidth() - iconPadding - textHeight - textPaint.measureText(disableText)) / 2f) + offsetX;
			drawIcon(canvas, x);
			
			canvas.drawText(disableText, 0, disableText.length(), x + iconPadding + textHeight, textY, textPaint);
		}
		// remove state
		else if(mode == 4)
		{
			x = (int) ((getWidth() - iconPadding - textHeight - textPaint.measureText(removeText)) / 2f) + offsetX;
			drawIcon(canvas, x);
			
			canvas.drawText(removeText, 0, removeText.length(), x + iconPadding + textHeight, textY, textPaint);
		}
		
		// The offset applies to a single frame only.
		offsetX = 0;
	}
	
	private void drawIcon (Canvas canvas, int offset)
	{
		// Scales the icon to textHeight tall while keeping its aspect ratio; a 48×24 icon at a
		// textHeight of 38 gets w = 76.
		int w = (int) (textHeight * icon2.getIntrinsicWidth() * 1f / icon2.getIntrinsicHeight());
		
		icon2.setBounds(offset, textY2, w + offset, textY2 + textHeight);
		icon2.draw(canvas);
	}
	
	@Override
	public void onDragOver(DragObject source, int x, int y, int xOffset, int yOffset, DragView sourceRegion, 
			Object dragInfo) 
	{
		// After the base handling, the bar is moved above the pointer.
		super.onDragOver(source, x, y, xOffset, yOffset, sourceRegion, dragInfo);
		
		BingoDeleteZone zone = (BingoDeleteZone) launcher.getDeleteZone();
		
		int top = y - zone.getHeight();
		
		if(zone.secondaryTarget == this)
		{
			// When this is the zone's secondaryTarget, the bar shifts right by half its width; x =
			// 200 on a 1080-wide bar becomes 740.
			x = x + zone.getWidth() / 2;
		}		
		
		zone.placeAt(2, x, top);
		
		Launcher activity = (Launcher) launcher;
		// Refreshes the folder on the single screen after each move.
		if (activity != null) activity.initSingleScreen().refreshFolder();
	}
	
	private void setDrawableLevel (int duration) 
	{
		// Scales from 0 to 1 about the center while fading in; with no fill-after, the tint
		// returns to its normal full state once done.
		Animation a = new ScaleAnimation(0, 1, 0, 1, getWidth () / 2, getHeight () / 2);
		Animation b = new AlphaAnimation(0, 1);
		
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(a);
		set.addAnimation(b);
		
		set.setDuration(duration);
		
		tintView.startAnimation(set);
	}
	
	private void animateOut (int duration)
	{
		Animation a = new ScaleAnimation(1, 0, 1, 0, getWidth () / 2, getHeight () / 2);
		Animation b = new AlphaAnimation(1, 0);
		
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(a);
		set.addAnimation(b);
		
		set.setDuration(duration);
		
		// Fill-after keeps the tint at scale 0 and alpha 0 after the animation, so it stays hidden
		// until the next animation starts.
		set.setFillEnabled(true);
		set.setFillAfter(true);
		
		tintView.startAnimation(set);
	}
}
