/*
 * Shows a two-label strip while an item is dragged, chooses for each item which label appears, and
 * gives its on-screen rectangle to the drag controller as the delete region. setLauncher must run
 * before setDragController, since the latter uses the labels fetched by the former, and both must
 * run before onDragStart. onDragStart filters the item and calls show, which measures the bounds,
 * builds the animations on first use and sets each label's visibility; hide clears the region and
 * slides the strip away. The locked and forceAccept flags change the per-item checks until reset
 * clears them, and PreferenceWriter is written false on show and true on every hide call.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.minodex.kitset.util.ApkInstaller;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.PreferenceWriter;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.view.BaseDeleteZoneTextView;
import com.minodex.launcher.view.icon.ui.factory.IconModelUtils;

public class DeleteZone extends LinearLayout {

	/**
	 * True from a show that passed its checks until the next hide; hide acts only when this flag
	 * is set and the view is VISIBLE.
	 */
	protected boolean shown;
	protected AnimationSet showAnimation;
	private Animation fadeOutAnimation;
	
	ScreenVisibilityListener zoneListener;
	
	protected DragController dragController;
	protected BaseLauncher launcher;

	/**
	 * Reused by show to receive the getLocationOnScreen output on each drag.
	 */
	protected final int[] locationOnScreen = new int[2];
	/**
	 * Screen-space rectangle handed to the drag controller as the delete region; show overwrites
	 * the same instance each time.
	 */
	protected final RectF bounds = new RectF();
	
	
	/**
	 * When true, isBlocked always returns false, so the secondary label stays visible.
	 */
	private boolean locked = false;
	/**
	 * When true, isDeletable always returns false, so the primary label stays visible.
	 */
	private boolean forceAccept = false;
	
	private AnimationSet hideAnimation;
	private Animation fadeInAnimation;
	
	public BaseDeleteZoneTextView primaryText;
	public BaseDeleteZoneTextView secondaryText;
	
	public DeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	public DeleteZone(Context context) {
        super(context);
        
    }


	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public void setForceAccept(boolean forceAccept) {
		this.forceAccept = forceAccept;
	}
	
	/**
	 * Returns both override flags to their defaults.
	 */
	public void reset() {
		locked = false;
		forceAccept = false;
	}


	/**
	 * Returns early for workspace-locked items, null items and drags while a preview is showing;
	 * otherwise switches both labels to the uninstall text and shows the zone.
	 */
	public void onDragStart(Object object ) {
		
		LauncherItem item =(LauncherItem)object;
		
		if( launcher.getWorkspace().isItemLocked(item) )
			return;
		if( item==null )
			return;
		if( launcher.isPreviewShowing())
			return;
		
		secondaryText.showUninstallLabel();
		primaryText.showUninstallLabel();
		
		show(item);

		// Removing before adding keeps each label registered once as a drop target across repeated
		// drags; afterwards the secondary label is registered ahead of the primary.
		dragController.removeDropTarget(primaryText);
		dragController.removeDropTarget(secondaryText);
		
		dragController.addDropTarget(secondaryText);
		dragController.addDropTarget(primaryText);
		
	}
	
	
	/** Begin hiding the delete zone */
	public void hide( ) {
		if(getVisibility() == View.VISIBLE && shown) {
			shown = false;
			// Clearing the region stops the drag controller from using the old bounds as a delete
			// area.
			dragController.setDeleteRegion( null );
            startAnimation(hideAnimation);
            setVisibility(View.GONE);
		}
        // Runs on every call, even when the zone was already hidden.
        PreferenceWriter.write( launcher, true );
	}

	

	// Whether the item may be removed from the screen; never while forceAccept is set
	protected boolean isDeletable( LauncherItem launcherItem ) {
		boolean accept = false;
		if ( forceAccept ) {
			accept = false;
		} else if ( launcherItem instanceof FolderItem ) {
			// A folder counts as deletable only when launcher.isWidgetDraggable returns false for
			// it.
			accept = !launcher.isWidgetDraggable((FolderItem)launcherItem);
		} else if ( launcherItem instanceof AppItem && !DockbarPolicy.getStrategy().isSpecialItem(launcherItem) && !isUnresolvable(launcherItem) && (launcherItem.itemType != 1 || IconModelUtils.isShortcutResolvable((AppItem)launcherItem) ) ) {
			accept = true;
		}
		return accept;
	}

	// Whether the item cannot be uninstalled; never while the zone is locked
	protected boolean isBlocked( LauncherItem launcherItem ) {
		return locked ? false : isProtected( launcherItem );
	}

	/**
	 * An item is protected if any one check holds: an unresolvable intent, a system app, this
	 * launcher's own package, or no component.
	 */
	public boolean isProtected( LauncherItem launcherItem ) {
		return isUnresolvable( launcherItem ) || isSystemApp( launcherItem ) || isSelfPackage( launcherItem ) || hasNoPackageName( launcherItem );
	}

	private boolean isUnresolvable( LauncherItem launcherItem ) {
		// Defaults to true, so non-app items and app items without an intent count as
		// unresolvable.
		boolean isUnresolvable = true;
		if ( launcherItem instanceof AppItem ) {
			AppItem appItem = (AppItem)launcherItem;
			if ( appItem.intent != null ) {
				ResolveInfo info = IntentUtils.resolveActivity( appItem.intent, getContext().getPackageManager() );
				// Resolution counts only when the ResolveInfo carries an application info.
				isUnresolvable = info == null || info.activityInfo == null || info.activityInfo.applicationInfo == null;
			}
		}
		return isUnresolvable;
	}

	private boolean isSelfPackage( LauncherItem launcherItem ) {
		boolean isSelf = false;
		if ( launcherItem instanceof AppItem ) {
			AppItem appItem = (AppItem)launcherItem;
			if ( appItem.intent != null && appItem.component != null ) {
				// Compares this context's package with either the item's component or the intent's
				// explicit component.
				isSelf = getContext().getPackageName().equals( appItem.component.getPackageName() ) ||
				         appItem.intent.getComponent() != null && getContext().getPackageName().equals( appItem.intent.getComponent().getPackageName() );
			}
		}
		return isSelf;
	}

	private boolean hasNoPackageName( LauncherItem launcherItem ) {
		return launcherItem instanceof AppItem && ((AppItem)launcherItem).component == null;
	}

	private boolean isSystemApp( LauncherItem launcherItem ) {
		// Defaults to true, so non-app items and app items without an intent are treated as system
		// apps and therefore as protected.
		boolean isSystemApp = true;
		if ( launcherItem instanceof AppItem ) {
			AppItem appItem = (AppItem)launcherItem;
			if ( appItem.intent != null ) {
				ResolveInfo info = IntentUtils.resolveActivity( appItem.intent, getContext().getPackageManager() );
				// An app whose intent does not resolve counts as not a system app here, but
				// isUnresolvable still marks it as protected.
				isSystemApp = info != null && info.activityInfo != null && info.activityInfo.applicationInfo != null && ApkInstaller.isSystemApp( info.activityInfo.applicationInfo );
			}
		}
		return isSystemApp;
	}

	protected void show( Object objectItem ) {

		LauncherItem item = (LauncherItem) objectItem;
		// A zone that is already visible is left alone, so the labels keep the state set for the
		// earlier item.
		if ( getVisibility() == View.VISIBLE ) {

			// already visible
		} else if ( isDeletable( item ) && isBlocked( item ) ) {

			// both labels would be hidden
		} else {
			// Reaching here means at least one label will show, since the primary label is visible
			// iff the item is not deletable and the secondary iff it is not blocked; an item that
			// is both would leave the zone empty.
			shown = true;

			int[] location = this.locationOnScreen;
			this.getLocationOnScreen( location );
			// Bounds start at the view's screen position and span its own width and height; at (0,
			// 40) with size 720x96 the region runs from 0,40 to 720,136.
			bounds.set( location[0], location[1], location[0] + getRight() - getLeft(), location[1] + getBottom() - getTop() );
			dragController.setDeleteRegion( bounds );
			// Animations are built on the first show; hide runs its animation only after a show,
			// so hideAnimation exists by then.
			if ( showAnimation == null ) {
				initAnimations();
			}
			// Resets both labels' drop state before they appear for the new item.
			primaryText.onDropEnd();
			secondaryText.onDropEnd();

			startAnimation( showAnimation );
			setVisibility( View.VISIBLE );
			// A blocked item hides the secondary label; a deletable item hides the primary one.
			if ( isBlocked( item ) ) {
				secondaryText.setVisibility( GONE );
			} else {
				secondaryText.setVisibility( View.VISIBLE );
			}
			if ( isDeletable( item ) ) {
				primaryText.setVisibility( GONE );
			} else {
				primaryText.setVisibility( View.VISIBLE );
			}
			PreferenceWriter.write( launcher, false );
		}
	}

	/**
	 * Each of the four animations is created once and then reused; the show and hide sets mirror
	 * each other and each lasts 200 ms.
	 */
	protected void initAnimations() {
		if(showAnimation==null){
            showAnimation = new ZoneAnimationSet();
            AnimationSet animationSet = showAnimation;
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(new AlphaAnimation(0f, 1f));
            // Slides down from one full view height above its resting place while fading in.
            TranslateAnimation s
                    = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animationSet.addAnimation(s);
            animationSet.setDuration(200);
            animationSet.setAnimationListener(new DeleteZoneAnimationListener(this));

        }
        if(fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setDuration(200);
        }
        if(hideAnimation==null) {
            hideAnimation = new ZoneAnimationSet();
            AnimationSet animationSet = hideAnimation;
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(new AlphaAnimation(1f, 0f));
            // Reverses the show slide, moving up by the view's own height while fading out.
            TranslateAnimation s
                    = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            animationSet.addAnimation(s);
            animationSet.setDuration(200);
            animationSet.setAnimationListener(new HideAnimationListener(this));

        }

        if(fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0f, 1f);
            // Keeps full opacity after the fade ends.
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setDuration(200);
        }
	}

    /**
     * Fetches both labels from the launcher, gives the primary mode 1 and the secondary mode 0,
     * and resets their drag state.
     */
    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
        this.primaryText = launcher.getDeleteZoneTextLeft();
        this.secondaryText = launcher.getDeleteZoneTextRight();
        this.primaryText.setMode(1);
        this.secondaryText.setMode(0);
        primaryText.onDragEnd();
        secondaryText.onDragEnd();
        primaryText.setLauncher(launcher);
        secondaryText.setLauncher(launcher);
    }

	/**
	 * At first only the primary label is registered as a drop target; onDragStart registers both
	 * again for each drag.
	 */
	public void setDragController(DragController dragController) {
		this.dragController = dragController;
        secondaryText.setDragController(dragController);
		dragController.removeDropTarget(secondaryText);
        primaryText.setDragController(dragController);
		dragController.addDropTarget(primaryText);
	}

    public void setListener(ScreenVisibilityListener listener) {
        zoneListener = listener;
    }
}
