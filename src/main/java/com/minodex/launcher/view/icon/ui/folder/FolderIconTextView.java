/*
 * Draws a launcher folder icon: the folder background, up to four member icons in a two-by-two
 * grid, a centered label, optional badges, and zoom or bounce animations while something is
 * dragged over it. computeLayout fills the geometry fields (icon squares, centers, fit scale,
 * label height) that onDraw and its helpers read; it runs from onMeasure, from applyTheme, and on
 * every frame while the folder sits in the dock. The drag callbacks only set flags, alpha and
 * animStartTime, and they work only while the view is attached and registered with DragController.
 * onDraw turns those values into frames from wall-clock time and calls invalidate until the
 * animation ends. The remaining methods change the folder's contents or replace the view, and they
 * write each change through BaseLauncherModel.
 */
package com.minodex.launcher.view.icon.ui.folder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.drag.DragController;
import com.minodex.dragdrop.core.DropTarget;
import com.minodex.framework.ThemeListener;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.ColorUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.kitset.util.PaintUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.core.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.layout.DisplayUtils;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.dockbar.DockbarCellLayout;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.view.DragView;
import com.minodex.launcher.view.PressFeedback;
import com.minodex.launcher.view.icon.ui.IconBitmapCache;
import com.minodex.launcher.view.icon.ui.IconSizes;
import com.minodex.launcher.view.icon.ui.factory.IconFactoryHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Folder icon view that is also a drop target for DragController and a theme listener; it reads
 * its contents from folderInfo and expects launcher to be set before canDropView or
 * replaceWithSingleItem run, since both read launcher.
 */
public class FolderIconTextView extends EditableIconView implements DropTarget, ThemeListener {

	/**
	 * Wraps folderBackground; the zoom and bounce animations set its bounds each frame, and it is
	 * only drawn while one of them runs.
	 */
	Drawable iconDrawable;
    private Paint textPaint;
    private Paint labelPaint; // use this one when zoom in/out
    private FolderIconListener iconUpdateNotifier;
    private FolderIconReceiver refreshReceiver;
    /**
     * Alpha for the static folder background in drawPreview: 0 while the zoom-in shows the
     * enlarged drawable instead, 155 while editing with a touch that is not pressedInBounds,
     * otherwise 255.
     */
    private int alpha = 255;
    private int textColor;
    private int shadowColor;
    private CharSequence title;
    private Paint shadowPaint;
    /**
     * Size, left and top of the normal icon square; computeLayout re-reads iconSize per container
     * and either centers the square or pins it at padding when the view is too small.
     */
    private int iconSize;
    private int iconLeft;
    private int iconTop;
    /**
     * Same geometry for the large icon square used when largeIconMode is on.
     */
    private int largeIconSize;
    private int largeIconLeft;
    private int largeIconTop;
    /**
     * Last value computed by labelStartX; computeLayout resets it to -1.
     */
    private float labelLeft = -1;
    /**
     * Start time shared by the zoom and bounce animations; drawIconAnimation and
     * drawBounceAnimation both overwrite animElapsed from it.
     */
    private long animStartTime;
    private long animElapsed;
    private float contentRatio;
    private boolean zoomingIn;
    private boolean zoomingOut;

    private boolean bouncing;
    private float contentLeft;
    private float contentTop;
    private float contentBottom;
    private float contentRight;
    private float contentHalfWidth;
    private float contentHalfHeight;
    /**
     * Center the animations scale the folder drawable around; centerY follows the large or the
     * normal square depending on largeIconMode.
     */
    private float centerX;
    private float centerY;
    /**
     * Uniform fit scale applied in onDraw; -1 means no scaling, otherwise it holds the smaller of
     * the horizontal and vertical fit ratios from computeLayout.
     */
    private float scale = -1;

    private int padding;
    /**
     * Height the normal layout needs (icon, padding above and below, and the label line);
     * expandedHeight is the same sum with the large icon.
     */
    private int minHeight;
    private int expandedHeight;
    private int labelHeight;
    private int textPadding;
    private int labelWidth;

    /**
     * While false, every attach re-sorts folderInfo.contents by RankComparator and notifies the
     * listener.
     */
    public boolean sorted = false;

    /**
     * Text actually drawn; setTitle copies title here and may cut it to fit the view width. It
     * holds the literal string "null" until setTitle runs.
     */
    public CharSequence label = "null";

    private Bitmap accentBitmap;

    private Bitmap shadowBitmap;

    /**
     * Pixel gap on both sides of each preview cell, so adjacent cells end up 2 * stackGap apart.
     */
    private int stackGap = 3;

    /**
     * The initial values of stackMargin and stackInset are replaced in init by a dimension
     * resource and by 3dp.
     */
    private int stackMargin = 4;

    private int stackInset = 4;

    private int minGap = ScreenUtils.dipToPx(getContext(), 2.0F);

    private int minGapLarge = ScreenUtils.dipToPx(getContext(), 3.0F);

    /**
     * Reused for every label backdrop so drawing allocates no RectF.
     */
    private final RectF labelRect = new RectF();

    /**
     * Source bounds for drawBitmapWithFilter, refilled for each bitmap drawn.
     */
    private final Rect sourceRect = new Rect();

    /**
     * Square from the origin to iconSize; each preview icon is drawn into it after the canvas has
     * been translated and scaled to that icon's cell.
     */
    private final Rect destRect = new Rect();

    /**
     * On-screen square of the normal icon; it holds the background, anchors the count badge, and
     * limits the animated bounds when compact is set.
     */
    private Rect folderRect = new Rect();

    private Rect iconRect = new Rect();

    /**
     * Turns on anti-aliasing and bitmap filtering for everything onDraw draws, including the
     * scaled-down preview icons.
     */
    private PaintFlagsDrawFilter drawFilter;

    private PressFeedback touchHelper;

    /**
     * Cleared while the zoom-in runs so drawLabel skips the static label and only the fading
     * animated label appears.
     */
    private boolean allowLabel = true;

    boolean largeIconMode = false;
    
    boolean compact = false; // when set, the canvas is not scaled and animated bounds stay within folderRect
    
    /**
     * The label backdrop is drawn only when this is true and the label background setting is on;
     * otherwise drawLabelShadow restores the text shadows.
     */
    private boolean showShadow = false;
    
    private float dragProgress = 0.0F;

    /**
     * Line height of countPaint; drawBadge floors it at AppContextHolder.fontHeight to place the
     * count vertically.
     */
    private int countLineHeight;
    private Paint countPaint;
    /**
     * Width of the placeholder badge bitmap, used to right-align that badge against the view's
     * right edge.
     */
    private int badgeWidth;
    
    /**
     * When true, drawBitmapWithFilter tints bitmaps with a color resource in SRC_ATOP mode, which
     * keeps each bitmap's alpha but replaces its colors.
     */
    private boolean tinted = false;
    
    float dimFactor = 0.9f;
    
    private boolean hasBadge = false;

    public static int unsetIndex = -1;
    
    /**
     * Preview slot that drawPreview skips; -1 matches no slot.
     */
    private int hiddenIndex = -1;
    
    public FolderItem folderInfo;
    
    public BaseLauncher launcher;
    
    private boolean pendingRemoval = false;
    
    /**
     * When zero or more, drawPreview draws only the slots below this index; -1 draws up to four.
     */
    private int previewLimit = -1;
    
    Bitmap folderBackground;
    
    /**
     * A positive value replaces the contents size as the number shown in the count badge.
     */
    public int countOverride = -1;

    private boolean enabled = true;

    /**
     * Set by startHover and cleared by stopHover and onDragExit; while it is set,
     * drawBitmapWithFilter uses the disabled filter and alpha.
     */
    private boolean tintActive = false;



    /**
     * Each constructor runs init right after the superclass constructor so the paints and sizes
     * exist before the first measure or draw.
     */
    public FolderIconTextView(Context context) {
        super(context);
        init(context);
    }

    public FolderIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FolderIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * Paints and sizes are read once here. applyTheme and refreshLabel re-read the
     * theme-dependent parts.
     */
    private void init(Context context) {
    	Resources resources = context.getResources();

    	textColor = LauncherSettings.getInstance().getTextColor();
    	// The shadow color is derived from the text color at full alpha; drawLabelShadow and
    	// applyTheme reuse it.
    	shadowColor = ColorUtils.getShadowColor(255, textColor);
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        // The text shadow is set only when BaseLauncher.sEnabled, and drawLabelShadow may clear it
        // or set it again on each frame.
        if (BaseLauncher.sEnabled) {
        	textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
        }
        textPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
        PaintUtils.applyTextStyle(textPaint);

        shadowPaint = new Paint();
        shadowPaint.setDither(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.BLACK);
        
        labelPaint = new Paint();
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        if (BaseLauncher.sEnabled) {
        	labelPaint.setShadowLayer(1.0F, 1.0F, 1.0F, Color.BLACK);
        }
        // labelPaint is white with a black shadow and is used only for the animated label, with
        // its alpha changed per frame.
        labelPaint.setTextSize(DisplayUtils.getTextSize(getContext()));

        countPaint = new Paint();
        countPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_textsize));
        countPaint.setColor(Color.WHITE);
        countPaint.setAntiAlias(true);
        // getFontMetricsInt(null) returns the font's recommended line spacing.
        countLineHeight = countPaint.getFontMetricsInt(null);

        stackMargin = resources.getDimensionPixelSize(R.dimen.folder_icon_margin);
        stackInset = ScreenUtils.dipToPx(getContext(), 3f);
        padding = resources.getDimensionPixelSize(R.dimen.min_padding);
        textPadding = resources.getDimensionPixelSize(R.dimen.text_drawpadding);

        // Provisional value; computeLayout replaces iconSize with the container-dependent size on
        // every layout.
        iconSize = IconSizes.getIconSize(getContext());
        largeIconSize = DisplayUtils.getAppIconBigSize(getContext());

        folderBackground = IconBitmapCache.getInstance().getFolderBackground(resources);
        accentBitmap = IconBitmapCache.getInstance().getResourcePlaceholder(resources);
        shadowBitmap = IconBitmapCache.getInstance().getFolderBackgroundAlt(resources);

        iconDrawable = new BitmapDrawable(getContext().getResources(), folderBackground);

        largeIconMode = AppContextHolder.isLargeIconMode();
        badgeWidth = IconBitmapCache.getInstance().getPlaceholder().getWidth();

        // Listener from the folder factory; onAttachedToWindow, onDetachedFromWindow and
        // notifyListener each call it with this view.
        iconUpdateNotifier = IconFactoryHolder.getInstance().getFolderFactory().create();
        // Clears no flags (0) and sets the anti-alias and bitmap-filter flags on every paint used
        // while the canvas carries this filter.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        touchHelper = new PressFeedback();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        hitTest(width, height);
    }

    /**
     * Public entry that runs computeLayout with dimensions supplied by the caller.
     */
    public void hitTest(int width, int height) {
        computeLayout(width, height);
    }
    
    /* checks if this folder sits in the dock */
    private boolean isInDock() {
    	if (folderInfo != null) {
	    	// Only containerId -101 counts as the dock; a null folderInfo counts as not in the
	    	// dock.
	    	if (folderInfo.containerId == -101L)
	    		return true;
	    	return false;
    	}
		return false;
    }
    
    /* get the right icon size depending on the container */
	private int resolveIconSize(Context context) {
    	// Dock folders take their square size from IconSizes.getLabelSize; all others take it from
    	// IconSizes.getIconSize.
    	if (isInDock())
    		return IconSizes.getLabelSize(context);
    	return IconSizes.getIconSize(context);
    }

    /**
     * Computes the icon squares and the fit scale. Example: width 80, height 70, iconSize 60,
     * padding 4 and labelHeight 14 give minHeight 82; the width fits (80 >= 64), so iconLeft = 10,
     * but 70 < 82, so verticalScale = 70/82 ≈ 0.85 and iconTop = 4. The two ratios differ, so
     * scale = 0.85. When both ratios are equal, including both 1, scale stays -1 and onDraw does
     * not scale.
     */
    private void computeLayout(int width, int height) {
        float largeHorizontalScale = 1.0f;
        float largeVerticalScale = 1.0f;
        iconSize = resolveIconSize(getContext());
        labelHeight = textPaint.getFontMetricsInt(null);
        // The label line is at least AppContextHolder.fontHeight tall, and 0 when the label is
        // hidden, so minHeight then counts only the icon and padding.
        if (showsLabel()) labelHeight = (labelHeight < AppContextHolder.fontHeight ? AppContextHolder.fontHeight : labelHeight);
        else labelHeight = 0;
        
        minHeight = iconSize + padding + padding + labelHeight;
        expandedHeight = largeIconSize + padding + padding + labelHeight;
        // Reset so stale values from an earlier size never survive a relayout.
        scale = -1;
        labelLeft = -1;
        float horizontalScale = 1;
        // Too narrow: record the shrink ratio and pin the icon at padding; onDraw's scale then
        // shrinks everything to fit.
        if (width < iconSize + padding) {
            horizontalScale = 1.0f * width / (iconSize + padding);
            iconLeft = padding;
        } else { // normal case, so fit icon inside view, we have enough space
            iconLeft = (width - iconSize) / 2;
        }
        float verticalScale = 1;
        if (height < minHeight) {
            verticalScale = 1.0f * height / minHeight;
            iconTop = padding;
        } else { // normal case, so show text below and fit icon inside view, we have enough space
            iconTop = (height - minHeight) / 2;
        }
        if (width < largeIconSize + padding) {
            largeHorizontalScale = 1.0f * width / (largeIconSize + padding);
            largeIconLeft = padding;
        } else { // normal case, so fit icon inside view, we have enough space
            largeIconLeft = (width - largeIconSize) / 2;
        }
        if (height < expandedHeight) {
            largeVerticalScale = 1.0f * height / expandedHeight;
            largeIconTop = padding;
        } else { // normal case, so fit icon inside view, we have enough space
            largeIconTop = (height - expandedHeight) / 2;
        }

        // width / 2 is integer division before the cast, so odd widths round down.
        centerX = (float) (width / 2);
        centerY = largeIconMode ? largeIconTop + largeIconSize / 2 : iconTop + iconSize / 2;
        if (largeIconMode) {
            if (largeHorizontalScale != largeVerticalScale) {
                scale = (largeHorizontalScale < largeVerticalScale) ? largeHorizontalScale : largeVerticalScale;
                // With a fit scale in large mode, the normal square is re-centered inside the
                // large one; for example, largeIconSize 72 and iconSize 60 put it 6 pixels in from
                // each edge of the large square.
                iconTop = largeIconTop + (largeIconSize - iconSize) / 2;
                iconLeft = largeIconLeft + (largeIconSize - iconSize) / 2;
            }
        } else {
            if (horizontalScale != verticalScale) {
                scale = (horizontalScale < verticalScale) ? horizontalScale : verticalScale;
            }
        }

	//Reset the Image bounds
	destRect.top = 0;
	// destRect sits at the origin because preview icons are drawn after the canvas has been
	// translated to their cell.
	destRect.left = 0;
	destRect.bottom = iconSize;
	destRect.right = iconSize;
	// folderRect is the normal icon square in view coordinates; drawPreview, drawBadge and the
	// compact clamp all read it.
	folderRect.top = iconTop;
	folderRect.left = iconLeft;
	folderRect.bottom = iconTop + iconSize;
	folderRect.right = iconLeft + iconSize;
	
	iconRect.top = largeIconTop;
	iconRect.left = largeIconLeft;
	iconRect.bottom = largeIconTop + largeIconSize;
	iconRect.right = largeIconLeft + largeIconSize;
	
	float multiplier = ((float) largeIconSize) / ((float) iconSize);
	contentRatio = 0.14999999F;


 	if (largeIconMode) {
		contentRight = width - largeIconLeft - stackInset * multiplier - largeIconSize * 0.4f;
		contentLeft = largeIconLeft + stackInset * multiplier;
		contentTop = largeIconTop + stackInset * multiplier;
		contentBottom = largeIconTop + largeIconSize - multiplier * stackInset - largeIconSize * 0.7f;
	} else {
		contentRight = width - iconLeft - stackInset - iconSize * 0.4f;
		contentLeft = iconLeft + stackInset;
		contentTop = iconTop + stackInset;
		contentBottom = iconTop + iconSize - stackInset - iconSize * 0.7f;
	}
	contentHalfWidth = (contentRight - contentLeft) / 2.0f;
	contentHalfHeight = (contentBottom - contentTop) / 2.0f;
	
    }

	/**
     * Draw the view into a canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the dock the layout is recomputed on every frame from the current size, and
        // textPadding is forced to 0 so the label sits directly under the icon.
        if (isInDock()) {
        	computeLayout(getWidth(), getHeight());
        	textPadding = 0;
        }

        canvas.setDrawFilter(this.drawFilter);
        
        // Scales about (centerX, 0), which keeps the horizontal center and the top edge fixed;
        // compact views skip this so their bounds stay within folderRect.
        if (scale != -1 && ! compact) {
            canvas.scale(scale, scale, centerX, 0);
        }
        
        // touchHelper works on the canvas before any drawing, so whatever it applies affects the
        // animations, previews, label and badges alike.
        this.touchHelper.applyPressScale(canvas, this.centerX, this.centerX);
        // The animations draw first, so the enlarged folder drawable lies beneath the previews and
        // label drawn afterwards.
        drawIconAnimation(canvas);
        drawBounceAnimation(canvas);
        // Dims to 155 only while editing with a touch that is not pressedInBounds; otherwise alpha
        // goes back to 255, except that a running zoom-in keeps it at 0.
        if (editing && touching && !pressedInBounds) {
        	alpha = 155;
        	textPaint.setAlpha(155);
        } else {
        	if (!zoomingIn) {
        		alpha = 255;
        	}
        	textPaint.setAlpha(255);
        }
        // drawPreview uses textPaint for the member icons, so the 155 alpha dims them as well.
        drawPreview(canvas);
        drawIcon(canvas, 0, 0, R.drawable.bingo_null, R.drawable.bingo_null);
        // The placeholder badge sits at the top-right, at x = getWidth() - badgeWidth and y =
        // iconTop.
        if (hasBadgeVisible())
            canvas.drawBitmap(IconBitmapCache.getInstance().getPlaceholder(), getWidth() - badgeWidth, iconTop, null);
        // The count badge is drawn only while the folder is open.
        if (isExpanded())
            drawBadge(canvas);
    }
    
    /* registers for drag, refresh and icon updates once attached */
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// Registered while attached and removed on detach, so DragController holds only attached
    	// folder views.
    	DragController.getInstance().addDropTarget(this);
        registerRefreshReceiver();
        iconUpdateNotifier.onItemRemoved(this);
        // Sorting happens only for a non-null, non-empty folder, and each sort is followed by
        // notifyListener.
        if (sorted == false) {
        	if(folderInfo != null && folderInfo.contents.size() != 0) {
	        	Collections.sort(folderInfo.contents, new RankComparator());
	        	notifyListener();
        	}
        }
    }

    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	DragController.getInstance().removeDropTarget(this);
        // The field is nulled after unregistering so a repeated detach does not call
        // unregisterReceiver again, which throws IllegalArgumentException for a receiver that is
        // not registered.
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        iconUpdateNotifier.onItemMoved(this);
    }
    

	/**
	 * Passes this view to iconUpdateNotifier.onItemAdded; it is called after sorting on attach and
	 * at the end of applyTheme.
	 */
	public void notifyListener() {
		iconUpdateNotifier.onItemAdded(this);
	}

    /**
     * Runs a 255 ms zoom timed from animStartTime. Zoom-in grows the folder drawable from 0 to 1.2
     * times the icon size while the animated label fades out; zoom-out shrinks it from 1.2 back to
     * 1.0 while the label fades in. Each frame calls invalidate until the time runs out.
     */
    private void drawIconAnimation(Canvas canvas) {

        if (zoomingIn || zoomingOut) {
            animElapsed = System.currentTimeMillis() - animStartTime;
            // At or past 255 ms, zoom-out ends and draws nothing more; zoom-in holds the drawable
            // at 1.2 times the size (or at folderRect when compact) and stops invalidating, so the
            // enlarged icon stays until onDragExit or onDragDrop.
            if (animElapsed >= 255) {
                if (zoomingOut) {
                    zoomingOut = false;
                    return;
                }
                if (compact)
                	iconDrawable.setBounds(folderRect);
                else if (largeIconMode)
                    iconDrawable.setBounds(BitmapUtils.rectFromCenter(centerX, centerY, (float) largeIconSize * 1.20f, (float) largeIconSize * 1.20f));
                else {
                    iconDrawable.setBounds(BitmapUtils.rectFromCenter(centerX, centerY, (float) iconSize * 1.20f, (float) iconSize * 1.20f));
                }
            } else {
                if (zoomingIn) {
                    float animScale;
                    // Example: iconSize 60 and elapsed 100 ms give t = 1.2 * 100 / 255 ≈ 0.47 and
                    // a 28-pixel square, and the label alpha is 255 - 100 = 155.
                    float t = (1.2f * animElapsed / 255.0f);
                    if (largeIconMode)
                        animScale = t * largeIconSize;
                    else {
                        animScale = t * iconSize;
                    }
                    int itemAlpha = (int) (255 - animElapsed);
                    float shadowlayerRadius = (float) (itemAlpha / 255);
                    Rect r = BitmapUtils.rectFromCenter(centerX, centerY, animScale, animScale);
                    // Compact views clamp the drawable to folderRect once the animated square
                    // grows wider than it.
                    if (compact && r.width() > this.folderRect.width()) {
                    	iconDrawable.setBounds(this.folderRect);
                    } else
                    	iconDrawable.setBounds(r);
                    labelPaint.setAlpha(itemAlpha);
                    if (BaseLauncher.sEnabled) {
                    	labelPaint.setShadowLayer(shadowlayerRadius, 1, 1, Color.BLACK);
                    }
                    if (showsLabel()) {
	                    // Maps the label alpha range 0..255 onto a backdrop alpha of 0..150.
	                    drawLabelShadow(canvas, (int) (itemAlpha * 150 / 255f));
	                    if (largeIconMode) {
	                        canvas.drawText(label.toString(), labelStartX(), largeIconTop + largeIconSize + labelHeight, labelPaint);
	                    } else {
	                        canvas.drawText(label.toString(), labelStartX(), iconTop + iconSize + textPadding + labelHeight, labelPaint);
	                    }
                    }
                    // Requests the next frame; without it the animation would stop at the current
                    // size.
                    invalidate();
                } else if (zoomingOut) {
                    float animScale;
                    // Example: elapsed 100 ms gives t = 1.2 - 100 * 0.2 / 255 ≈ 1.12 and a label
                    // alpha of 100, so the label fades in as the drawable shrinks.
                    float t = 1.2f - animElapsed * 0.20000005F / 255.0f;
                    if (largeIconMode)
                        animScale = t * largeIconSize;
                    else {
                        animScale = t * iconSize;
                    }
                    float shadowlayerRadius = (float) (animElapsed / 255);
                    Rect r = BitmapUtils.rectFromCenter(centerX, centerY, animScale, animScale);
                    if (compact && r.width() > this.folderRect.width()) {
                    	iconDrawable.setBounds(this.folderRect);
                    } else
                    	iconDrawable.setBounds(r);
                    labelPaint.setAlpha((int) animElapsed);
                    if (BaseLauncher.sEnabled) {
                    	labelPaint.setShadowLayer(shadowlayerRadius, 1, 1, Color.BLACK);
                    }
                    if (showsLabel()) {
	                    drawLabelShadow(canvas, (int) (animElapsed * 150 / 255f));
	                    if (largeIconMode) {
	                        canvas.drawText(label.toString(), labelStartX(), largeIconTop + largeIconSize + labelHeight, labelPaint);
	                    } else {
	                        canvas.drawText(label.toString(), labelStartX(), iconTop + iconSize + textPadding + labelHeight, labelPaint);
	                    }
                    }
                    invalidate();
                }
            }
            // The bitwise OR is zero only when both scroll offsets are zero; otherwise the canvas
            // is shifted by the scroll and shifted back so later drawing is not affected.
            if ((getScrollX() | getScrollY()) == 0) {
                iconDrawable.draw(canvas);
            } else {
                canvas.translate(getScrollX(), getScrollY());
                iconDrawable.draw(canvas);
                canvas.translate(-getScrollX(), -getScrollY());
            }
        }
    }

    /**
     * Draws the folder background into folderRect, then the member previews, then the label; the
     * background is skipped during zoom-out, where the animated drawable stands in for it.
     */
    private void drawPreview(Canvas canvas) {
        if (folderBackground != null) {
            sourceRect.top = 0;
            sourceRect.left = 0;
            sourceRect.bottom = folderBackground.getHeight();
            sourceRect.right = folderBackground.getWidth();
            if (!zoomingOut) {
            	Paint alphaPaint = PaintUtils.getAlphaPaint(alpha);
            	this.drawBitmapWithFilter(canvas, folderBackground, null, folderRect, alphaPaint);
            }
        }

        // Preview cell size. Normal example: iconSize 60, stackMargin 4 and stackGap 3 give (60 -
        // 8) / 2 - 6 = 20 pixels, in integer arithmetic; the large-icon form scales the margin and
        // gap by largeIconSize / iconSize.
        float scaleFactor = (float) largeIconSize / (float) iconSize;
        float eachItemSize;
        // The scaled large layout is used only off the dock with largeIconMode on; dock folders
        // always use the normal square.
        boolean homescreen = !isInDock() && largeIconMode;
        if (homescreen) {
            eachItemSize = ((largeIconSize - stackMargin * scaleFactor * 2.0f) / 2.0f) - (stackGap * 2) * scaleFactor;
        } else {
            eachItemSize = ((iconSize - stackMargin * 2) / 2 - (stackGap * 2));
        }
        // set large icon scaled size for homescreen
        float eachItemScale = eachItemSize / (float) iconSize;
        
        // Slot i goes to column i % 2 and row i / 2, so at most four members appear and later
        // members are not drawn.
        for (int i = 0; i < 4; i++) {
            if (i >= folderInfo.contents.size()) continue;
            if (i == hiddenIndex)
            	continue;
            if (previewLimit >= 0 && i >= previewLimit)
            	continue;

            // Continuing the example, column 0 starts at iconLeft + 4 + 3 = iconLeft + 7 and
            // column 1 at iconLeft + 4 + 9 + 20 = iconLeft + 33, ending at iconLeft + 53, so both
            // sides keep a 7-pixel border. Rows use the same formula with iconTop.
            float left = homescreen ? largeIconLeft + stackMargin * scaleFactor + stackGap * scaleFactor * (2 * (i % 2) + 1) + i % 2 * eachItemSize : iconLeft + stackMargin
                    + (stackGap * (2 * (i % 2) + 1)) + i % 2 * eachItemSize;
            float top = homescreen ? largeIconTop + stackMargin * scaleFactor + stackGap * scaleFactor * (2 * (i / 2) + 1) + (i / 2) * eachItemSize : iconTop + stackMargin
                    + (stackGap * (2 * (i / 2) + 1)) + (i / 2) * eachItemSize;

            canvas.save();
            canvas.translate(left, top);
            canvas.scale(eachItemScale, eachItemScale);
            
            // Each previewed entry must be an AppItem, or the cast throws ClassCastException.
            AppItem info = (AppItem) folderInfo.contents.get(i);
            Bitmap bitmap = info.icon;
            
            // A null or recycled bitmap leaves its slot empty instead of failing the draw.
            if (bitmap != null && !bitmap.isRecycled()) {
                sourceRect.top = 0;
                sourceRect.left = 0;
                sourceRect.bottom = bitmap.getHeight();
                sourceRect.right = bitmap.getWidth();
                // textPaint serves as the bitmap paint, so its alpha, and any tint or disabled
                // filter added by drawBitmapWithFilter, apply to each preview icon.
                drawBitmapWithFilter(canvas, bitmap, sourceRect, destRect, textPaint);
            }
            canvas.restore();
        }
        drawLabel(canvas, textPaint);
    }

    /**
     * The baseline is the bottom of the icon square plus the label height; the normal layout also
     * adds textPadding and the large layout does not.
     */
    protected void drawLabel(Canvas canvas, Paint p) {
        if (shouldDrawLabel()) {
            drawLabelShadow(canvas, 150);
            if (largeIconMode) {
                canvas.drawText(label.toString(), labelStartX(), largeIconTop + largeIconSize + labelHeight, p);
            } else {
                canvas.drawText(label.toString(), labelStartX(), iconTop + iconSize + textPadding + labelHeight, p);
            }
        }
    }
    
    /**
     * Draws the bitmap with a {@link ColorFilter} if the icon should be tinted.
     */
    protected void drawBitmapWithFilter(Canvas canvas, Bitmap bitmap, Rect src, Rect dest, Paint paint) {
        final ColorFilter oldFilter = paint.getColorFilter(); // remember the original
        final int oldAlpha = paint.getAlpha(); // remember the original

        // tintActive is applied after tinted, so the disabled filter replaces the tint when both
        // are set.
        if (tinted) {
            ColorFilter filter = new PorterDuffColorFilter(getContext().getResources().getColor(R.color.bingo_null), PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(filter);
        }
        
        if (tintActive) {
        	paint.setColorFilter(PaintUtils.getDisabledFilter());
        	paint.setAlpha(PaintUtils.getDisabledAlpha());
        }

        // Restoring afterwards matters because callers pass shared paints such as textPaint, which
        // also draws the label.
        canvas.drawBitmap(bitmap, src, dest, paint);

        paint.setColorFilter(oldFilter); // restore it
        paint.setAlpha(oldAlpha);
    }


	/**
	 * Count badge. The number is countOverride when positive, otherwise the contents size; nothing
	 * is drawn for a null folder without an override, or for a count of zero.
	 */
	private void drawBadge(Canvas canvas) {
		final int totalCount;
        if (countOverride > 0)
        	totalCount = countOverride;
        else if (folderInfo == null)
        	return;
        else
        	totalCount = folderInfo.contents.size();
        
        if (totalCount <= 0)
            return;
        
        int margin = ScreenUtils.dipToPx(getContext(), 6.0F);
        final int countHeight = countLineHeight < AppContextHolder.fontHeight ? AppContextHolder.fontHeight : countLineHeight;
        final Bitmap bubble = IconBitmapCache.getInstance().getDefaultBitmap();
        // The bubble's left edge sits 80% of the way across the icon square, minus a 6dp margin;
        // for example, width 80 and a square 60 wide give 10 + 48 - margin. Its top is 6dp above
        // the square.
        final float left = (this.getWidth() - folderRect.width()) / 2 + folderRect.width() * 0.8F - margin;
        int top = folderRect.top - margin;
        canvas.drawBitmap(bubble, left, top, null);
        final int bubbleWidth = bubble.getWidth();
        final float countWidth = countPaint.measureText("" + totalCount);
        // Centers the text horizontally in the bubble; placing the baseline at half the bubble
        // height plus a third of the line height, both integer divisions, approximately centers it
        // vertically.
        final float countX = left + (bubbleWidth - countWidth) / 2f;
        float countY = top + bubble.getHeight() / 2 + countHeight / 3;
        canvas.drawText("" + totalCount, countX, countY, countPaint);
    }
    
    /**
     * The label needs all three conditions: not suppressed by the zoom-in, not empty, and allowed
     * by the container.
     */
    private boolean shouldDrawLabel() {
    	return allowLabel && !StringUtils.isEmpty(label) && showsLabel();
    }


    /**
     * Either draws a rounded backdrop behind the label and clears both text shadows, or sets the
     * shadows again (when BaseLauncher.sEnabled) or clears them; because it runs before every
     * label draw, it decides the shadow state for that frame.
     */
    private void drawLabelShadow(Canvas canvas, int alpha) {
        if (showShadow && LauncherSettings.getInstance().isLabelBackgroundEnabled()) {
            shadowPaint.setAlpha(alpha);
            // The backdrop extends 5dp beyond the text on each side and is clamped to the view; a
            // label wider than the view spans from its start to the view's right edge.
            float left = labelStartX() - ScreenUtils.dipToPx(getContext(), 5);
            float right;
            if (labelWidth > getWidth())
            	right = labelStartX() + getWidth();
            else
            	right = labelStartX() + labelWidth + ScreenUtils.dipToPx(getContext(), 5);
            if (left < 0)
            	left = 0;
            if (right > getWidth())
            	right = getWidth();

            float labelHeightPos;
            if (largeIconMode)
            	labelHeightPos = (largeIconTop + largeIconSize);
            else
            	labelHeightPos = (iconTop + iconSize + textPadding);
            // Vertically the backdrop runs from 1dp below the icon's bottom (plus textPadding in
            // the normal layout) to 4dp below the label line.
            labelRect.set(left, labelHeightPos + ScreenUtils.dipToPx(getContext(), 1), 
            			 right, labelHeightPos + labelHeight + ScreenUtils.dipToPx(getContext(), 4));
            canvas.drawRoundRect(labelRect, 8f, 8f, shadowPaint);
            textPaint.clearShadowLayer();
            labelPaint.clearShadowLayer();
        } else {
        	// This branch also gives labelPaint a shadow in shadowColor, replacing the black
        	// shadow set in init.
        	if (BaseLauncher.sEnabled) {
	        	textPaint.setShadowLayer(1.0F, 1, 1, shadowColor);
	        	labelPaint.setShadowLayer(1.0F, 1, 1, shadowColor);
        	} else {
        		textPaint.clearShadowLayer();
                labelPaint.clearShadowLayer();
        	}
        }
    }

    /**
     * Centers the label: (getWidth() - labelWidth) / 2 with integer division, floored at 0; for
     * example, width 80 and labelWidth 50 give 15. Before layout the width is 0 and this returns
     * 0.
     */
    private float labelStartX() {
    	if (getWidth() == 0) return 0;
        labelLeft = (getWidth() - labelWidth) / 2;
        if (labelLeft < 0) {
            labelLeft = 0;
        }
        return labelLeft;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Stores title and derives label and labelWidth from it. When the view already has a width and
     * the text is wider, label is cut to the longest prefix that fits and labelWidth becomes the
     * view width; before layout the full text and its width are kept.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        label = title;

        if (StringUtils.isEmpty(label)) {
        	labelWidth = 0;
        } else {
	        labelWidth = (int) (textPaint.measureText(label.toString()));
	        if (getWidth() != 0 && labelWidth > getWidth()) {
	            // Finds the first prefix length whose measured width exceeds the view; only
	            // lengths 0 to len - 1 are measured.
	            int i = 0;
	            int len = label.length();
	            while (true) {
	                if (i >= len) {
	                    i = 0;
	                    break;
	                }
	                int breakText = (int) textPaint.measureText(label, 0, i);
	                if (breakText > getWidth()) {
	                    break;
	                }
	                i++;
	            }
	            // i is the first length that overflows, so i - 1 characters fit; for example, if
	            // the 9-character prefix measures 82 pixels in an 80-pixel view, label keeps 8
	            // characters. If no measured prefix overflows, i is 0 and the full title is kept.
	            if (i != 0) {
	                label = label.subSequence(0, --i);
	            } else {
	                label = title;
	            }
	            // A cut label counts as exactly as wide as the view, which makes labelStartX place
	            // it at x = 0.
	            labelWidth = getWidth();
	        }
        }
    }
    
    /**
     * Puts the item in this folder at cell 1,1 with a 1x1 span, and sets its screen field to the
     * current content count, which is its position at the end of the list. It is written to the
     * database before it is added to folderInfo.
     */
    public void addItemToFolder(AppItem item) {
        item.cellX = 1;
        item.cellY = 1;
        item.spanX = 1;
        item.spanY = 1;
        item.screen = folderInfo.contentCount();
        BaseLauncherModel.saveItemInContainer(launcher, item, folderInfo.itemId);
        folderInfo.addContent(item);
	}

    /**
     * Batch form of addItemToFolder: each item gets cell 1,1, this folder's itemId as its
     * container and its append position, and all items are stored with one addItemsToDatabase
     * call. Spans are left unchanged, and a null list does nothing.
     */
    public void addItemsToFolder(ArrayList items) {
    	if (items != null) {
	        for (AppItem item : (ArrayList<AppItem>) items) {
	            item.cellX = 1;
	            item.cellY = 1;
	            item.containerId = folderInfo.itemId;
	            item.screen = folderInfo.contentCount();
	            folderInfo.addContent(item);
	        }
	        BaseLauncherModel.addItemsToDatabase(launcher, items);
    	}
    }
    
    public boolean canAccept(Object dragObject) {
    	// Accepts only AppItem objects, never this folder's own item, and nothing while the folder
    	// is expanded; folderInfo must not be null.
    	if (dragObject instanceof AppItem && dragObject != folderInfo && !folderInfo.isExpanded) {
    		return true;
    	}
        return false;
    }
    
	@Override
	public void onDragExit(DragView dragView) {
        // Cancels every drag visual at once (background alpha, hover tint, label and both zoom
        // flags) without playing the zoom-out.
        alpha = 255;
        tintActive = false;
        allowLabel = true;
        zoomingIn = false;
        zoomingOut = false;
        invalidate();
	}
	
	@Override
	public void onDragEnter(DragView dragView) {
		// Ignored while the view is not visible. If the dragged view passes canDropView, only the
		// hover tint is shown; otherwise the zoom-in starts: background and label are hidden, the
		// drag view gets startAnimation(1), and the clock restarts.
		if (getVisibility() == View.VISIBLE) {
			View dragSource = dragView.getContent();
			if (canDropView(dragSource)) {
	            startHover();
	        } else {
		    	alpha = 0;
		        allowLabel = false;
		        zoomingIn = true;
		        zoomingOut = false;
		        dragView.startAnimation(1);
		        animStartTime = System.currentTimeMillis();
		        invalidate();
	        }
        }
	}

    /**
     * Restores the label and plays the zoom-out animation.
     */
    @Override
    public void onDragDrop(DragView dragView) {
        // Mirrors onDragEnter: the hover branch clears the tint, and the other branch restores the
        // background and label and starts the zoom-out from a fresh start time.
        if (getVisibility() == View.VISIBLE) {
			View dragSource = dragView.getContent();
			if (canDropView(dragSource)) {
	            stopHover();
	        } else {
		        alpha = 255;
		        allowLabel = true;
		        zoomingIn = false;
		        zoomingOut = true;
		        if ( null != dragView )
		            dragView.startAnimation(0);
		        animStartTime = System.currentTimeMillis();
		        invalidate();
	        }
        }
    }

    private boolean canDropView(View d) {
    	// Returns false for a null view and for a view tagged with an AppItem that the workspace
    	// does not contain; views with any other tag, or with no tag, return true.
    	if (d == null || (d.getTag() instanceof AppItem && !launcher.workspace.containsItem((LauncherItem) d.getTag()))) {
    		return false;
        }
    	
    	return true;
    }

	public boolean isAnimating() {
		// Only the zoom flags count; a running bounce does not.
		return zoomingIn || zoomingOut;
	}
	
	public void replaceWithSingleItem() {
		// A folder with no items is removed through removeIfEmpty. With exactly one item, that
		// item takes over the folder's container, screen and cell, a new icon view replaces this
		// one, and the database is updated. With more items nothing happens.
		int folderSize = folderInfo.contentCount();
        if (folderSize <= 1) {
        	if (folderSize == 0) {
        		removeIfEmpty();
        		return;
        	}
        	FolderItem folder = folderInfo;
        	AppItem info = (AppItem) folderInfo.contents.get(0);
        	info.containerId = folder.containerId;
        	info.screen = folder.screen;
        	info.cellX = folder.cellX;
        	info.cellY = folder.cellY;
        	// spanX and spanY come from CellPlacer.calculateSpan, and the same spans array is
        	// later passed to bindFolderIcon.
        	int[] spans = CellPlacer.calculateSpan(1, 1, info);
            info.spanX = spans[0];
            info.spanY = spans[1];
            
            if (isInDock()) {
            	((ViewGroup) launcher.getQuickStartBar().getChildAt(folder.screen)).removeView(this);
            	int index = info.cellX;
            	
            	// The dock index is the cellIndex of the dock LayoutParams when the view has them,
            	// otherwise the item's cellX.
            	if (getLayoutParams() instanceof DockbarCellLayout.LayoutParams)
            		index = ((DockbarCellLayout.LayoutParams) getLayoutParams()).cellIndex;
            	launcher.getQuickStartBar().addInDock(ViewFactory.createDockIcon(launcher, info), info.screen, index, 0, 1, 1, true);
            } else {
	            CellLayout layout = launcher.workspace.getCellLayout(folder.screen);
	            // Without a CellLayout for the screen, the method returns before any database
	            // write, so the folder and the item keep their stored positions.
	            if (layout == null) {
	                return;
	            }
	    		CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getLayoutParams();
	            // Below API 14, a view that was just dropped or is still animating has its
	            // animation cleared and is removed later through a posted RemoveViewRunnable
	            // instead of right away.
	            if (Build.VERSION.SDK_INT < 14 && (lp.dropped || lp.animating)) {
	            	this.clearAnimation();
	            	launcher.workspace.post(new RemoveViewRunnable(this, layout));
	            } else {
		            layout.removeView(this);
	            }
	            
	    		DockbarPolicy.getStrategy().bindFolderIcon(this, info, spans);
	            
	    		View newView = ViewFactory.createLauncherIcon(launcher, info);
		        launcher.workspace.addInScreen(newView, info.screen, info.cellX, info.cellY, info.spanX, info.spanY, false, true);
            }
	        
	        // The database writes come after the view swap: the item's new position is stored and
	        // the folder row is deleted.
	        BaseLauncherModel.updateItemPosition(getContext(), info);
            BaseLauncherModel.deleteItem(getContext(), folder);
        }
	}

	public void removeIfEmpty() {
        // Acts only when the folder has no items. In the dock, the view and its dock cell are
        // removed; on the workspace, the view is removed if the screen's CellLayout exists. The
        // folder is deleted from the database in both cases.
        if (folderInfo.contentCount() == 0) {
        	if (isInDock()) {
        		((ViewGroup) launcher.getQuickStartBar().getChildAt(folderInfo.screen)).removeView(this);
        		launcher.getQuickStartBar().removeCell(folderInfo.screen);
        	} else {
	    		CellLayout layout = launcher.workspace.getCellLayout(folderInfo.screen);
		        if (layout != null) {
		            layout.removeView(this);
		        }
        	}
        	BaseLauncherModel.deleteItem(getContext(), folderInfo);
        }
    }
    
	@Override
	public void applyTheme() {
		// Re-reads the text color, shadow, folder bitmaps and largeIconMode, then lays out again.
		// iconDrawable is recreated, so bounds set by a running animation are lost until the next
		// animation frame.
		this.textColor = LauncherSettings.getInstance().getTextColor();
		this.shadowColor = ColorUtils.getShadowColor(255, this.textColor);
        this.textPaint.setColor(this.textColor);
        if (BaseLauncher.sEnabled) {
        	textPaint.setShadowLayer(1.0F, 1, 1, shadowColor);
        } else {
        	textPaint.clearShadowLayer();
        }
		this.folderBackground = IconBitmapCache.getInstance().getFolderBackground(getContext().getResources());
	    this.accentBitmap = IconBitmapCache.getInstance().getResourcePlaceholder(getContext().getResources());
	    this.shadowBitmap = IconBitmapCache.getInstance().getFolderBackgroundAlt(getContext().getResources());
	    this.iconDrawable = new BitmapDrawable(getContext().getResources(), this.folderBackground);
	    this.largeIconMode = AppContextHolder.isLargeIconMode();
		
	    /* lays out this instance, basically recalculates our sizings and things like that */
	    if (isInDock()) {
	    	// In the dock, the sizes come from the LayoutParams width and height; those must be
	    	// DockbarCellLayout.LayoutParams or the cast throws.
	    	DockbarCellLayout.LayoutParams node = (DockbarCellLayout.LayoutParams) this.getLayoutParams();
	    	this.computeLayout(node.width, node.height);
	    } else {
	    	this.computeLayout(this.getWidth(), this.getHeight());
	    }
		notifyListener();
	}

	
    private void registerRefreshReceiver() {
        // Creates a new receiver on each attach for ACTION_REFRESH and a second refresh action;
        // onDetachedFromWindow unregisters it.
        refreshReceiver = new FolderIconReceiver(this);
        IntentFilter filter = new IntentFilter(HiBroadcastReceiver.ACTION_REFRESH);
        filter.addAction("com.minodex.launcher.internal.refresh.app.name");
        getContext().registerReceiver(refreshReceiver, filter);
    }

    public void refreshLabel() {
    	// Re-reads the text color, shadow, size and style, then calls setTitle with the unchanged
    	// title so label and labelWidth are measured again with the new paint.
    	textColor = LauncherSettings.getInstance().getTextColor();
		shadowColor = ColorUtils.getShadowColor(255, textColor);
        textPaint.setColor(textColor);
        if (BaseLauncher.sEnabled) {
        	textPaint.setShadowLayer(1.0F, 1, 1, shadowColor);
        } else {
        	textPaint.clearShadowLayer();
        }
        textPaint.setTextSize(LauncherSettings.getInstance().getTextSize());
        PaintUtils.applyTextStyle(textPaint);
        setTitle(getTitle());
    }

    public FolderItem getFolderInfo() {
        return this.folderInfo;
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// touchHelper sees each event before the superclass decides whether the event is consumed.
		this.touchHelper.handleTouch(this, event);
		return super.onTouchEvent(event);
	}
	
	private boolean showsLabel() {
		// In the dock, the dock strategy decides label visibility; everywhere else labels are
		// always shown.
		if (isInDock()) {
			return DockbarPolicy.getStrategy().isLabelVisible();
		} else {
			return true;
		}
	}



	public boolean hasBadgeVisible() {
		// Controls the placeholder badge drawn at the top-right in onDraw.
		return this.hasBadge;
	}
	
	public void setBadge(boolean hasBadge) {
		this.hasBadge = hasBadge;
	 }

	/* checks if the folder is currently expanded/not */
	public boolean isExpanded() {
		// Drives the count badge in onDraw; a null folderInfo counts as closed.
		if (this.folderInfo != null) {
			return this.folderInfo.opened;
		}
		return false;
	}

    /**
     * A 155 ms bounce timed from animStartTime: the drawable shrinks from 1.13 to 1.0 times the
     * icon size while the animated label fades in. For example, at 77 ms, t = 1.13 - 77 * 0.13 /
     * 155 ≈ 1.065. Once 155 ms have passed, bouncing is cleared and nothing more is drawn.
     */
    private void drawBounceAnimation(Canvas canvas) {

        if (bouncing) {
            animElapsed = System.currentTimeMillis() - animStartTime;
            float t = 1.13f - animElapsed * 0.13f / 155.0f;
            if (animElapsed >= 155) {
                if (bouncing) {
                    bouncing = false;
                    return;
                }
                if (compact)
                	iconDrawable.setBounds(folderRect);
                else if (largeIconMode)
                    iconDrawable.setBounds(BitmapUtils.rectFromCenter(centerX, centerY, (float) largeIconSize * 1.20f, (float) largeIconSize * 1.20f));
                else {
                    iconDrawable.setBounds(BitmapUtils.rectFromCenter(centerX, centerY, (float) iconSize * 1.20f, (float) iconSize * 1.20f));
                }
            } else {
                if (bouncing) {
                    float animScale;
                    if (largeIconMode)
                        animScale = t * largeIconSize;
                    else {
                        animScale = t * iconSize;
                    }
                    Rect r = BitmapUtils.rectFromCenter(centerX, centerY, animScale, animScale);
                    if (compact && r.width() > this.folderRect.width()) {
                    	iconDrawable.setBounds(this.folderRect);
                    } else
                    	iconDrawable.setBounds(r);
                    // The label alpha equals the elapsed milliseconds, so it only reaches about
                    // 155 before the bounce ends; the backdrop alpha maps the same value through
                    // 150 / 255.
                    labelPaint.setAlpha((int) animElapsed);
                    if (showsLabel()) {
	                    drawLabelShadow(canvas, (int) (150.0f * animElapsed / 255.0f));
	                    if (largeIconMode) {
	                        canvas.drawText(label.toString(), labelStartX(), largeIconTop + largeIconSize + labelHeight, labelPaint);
	                    } else {
	                        canvas.drawText(label.toString(), labelStartX(), iconTop + iconSize + textPadding + labelHeight, labelPaint);
	                    }
                    }
                    invalidate();
                }
            }
            if ((getScrollX() | getScrollY()) == 0) {
                iconDrawable.draw(canvas);
            } else {
                canvas.translate(getScrollX(), getScrollY());
                iconDrawable.draw(canvas);
                canvas.translate(-getScrollX(), -getScrollY());
            }
        }
    }

    public void setInteractive(boolean enabled) {
        this.enabled = enabled;
    }

    public void startHover() {
        // Applies the disabled filter and alpha to the background and preview bitmaps until
        // stopHover or onDragExit clears it.
        this.tintActive = true;
        invalidate();
    }

    public void stopHover() {
        this.tintActive = false;
        invalidate();
    }

}
