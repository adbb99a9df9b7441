/*
 * Singleton that keeps the home-screen wallpaper offset in step with page scrolling and, when the
 * launcher draws the wallpaper itself, draws it. onScrollChanged and applyPageOffset turn a pixel
 * scroll position into a normalized offset, and setOffsets either hands it to WallpaperManager or,
 * in self-drawn mode, stores it as scaleFactor and invalidates the drag layer.
 * drawRollingWallpaper cross-fades two slices of the wallpaper bitmap chosen from currentOffset,
 * while drawStaticWallpaper shifts the shared bitmap by overflowWidth times scaleFactor.
 * suggestWallpaperDimensions fills dimensionWidth and dimensionHeight, which loadBitmap later uses
 * to scale the bitmap. setScreenGroup, setWorkspace and setDragLayer must be called first, since
 * most scroll and draw paths dereference those fields without checks.
 */
package com.minodex.launcher.support;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.minodex.framework.effect.WallpaperFilterView;
import com.minodex.kitset.util.AppInfo;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.screens.DragLayer;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.WorkspaceLayer;

import static com.minodex.launcher.layout.AppContextHolder.wallpaperBitmap;

import java.lang.ref.WeakReference;

public class WallpaperScroller {
  private WallpaperManager wallpaperManager = null;

  /**
   * Last normalized x offset applied by the scroll paths; drawRollingWallpaper uses it to pick the
   * source slice of the bitmap.
   */
  private float currentOffset = 0f;

  /**
   * Screen Width.
   */
  private int pageWidth = 0;

  /**
   * Scroll position of the last page in pixels, recomputed on each onScrollChanged. Example: 5
   * children of 720 px give 3600 with the workspace layer visible and 2880 with it hidden.
   */
  private int scrollBase = 0;

  /**
   * Number of page slots the offset is spread over; one more than the child count when an extra
   * page takes part.
   */
  private int pageCount;

  /**
   * Static direction locks: while the workspace layer is visible, onScrollChanged ignores swipes
   * against whichever direction is enabled.
   */
  private static boolean forwardScroll = false;

  private static boolean backwardScroll = false;

  // Set when the scroll position was wrapped to the last page; consumed by the next draw.
  private boolean wrapPending = false;

  // Cleared once drawing the rolling wallpaper has failed.
  private boolean wallpaperEnabled = true;

  /**
   * Shared by drawStaticWallpaper and drawFilterOverlay; drawRollingWallpaper uses its own local
   * Paint, so its alpha changes do not reach this one.
   */
  Paint paint = new Paint();
  
  /**
   * Created eagerly; every caller of getInstance shares this one object's state.
   */
  private static WallpaperScroller instance = new WallpaperScroller();
  
  // dimension of wallpaper that will be suggested
  int dimensionWidth = 0;
  int dimensionHeight = 0;

  private ScreenViewGroup screenGroup;

  private WallpaperScroller() {
  }
  
public static WallpaperScroller getInstance()
  {
	  return instance;
  }
public WallpaperManager getWallpaperManager() {
    // Created from the application context on first use and reused afterwards.
    if (wallpaperManager == null) {
      wallpaperManager = WallpaperManager.getInstance(AppContextHolder.getAppContext());
    }
    return wallpaperManager;
  }
  public  void setScreenGroup(ScreenViewGroup screenGroup) {
	    this.screenGroup = screenGroup;
   }
  public  void setWorkspace(WorkspaceLayer workspace) {
	    this.workspace = workspace;
  }
private WorkspaceLayer workspace;

  /**
   * Static, so the lock holds for every caller until the opposite method is called.
   */
  public static void enableForwardScroll() {
    forwardScroll = true;
    backwardScroll = false;
  }

  public static void enableBackwardScroll() {
    forwardScroll = false;
    backwardScroll = true;
  }
  /**
   * Whether the wallpaper loops past the first and last page.
   */
  private boolean loopEnabled;

  /**
   * Runs on each scroll step: drops swipes against the locked direction, returns unless rolling
   * wallpaper is on, then recomputes scrollBase and pageCount before handing off to
   * applyScrollOffset.
   */
  public void onScrollChanged(Context context, int scrollX, boolean swipeLeftFlag) {
	    if (workspace.isLayerVisible() && forwardScroll && !swipeLeftFlag)
	      return;

	    if (workspace.isLayerVisible() && backwardScroll && swipeLeftFlag)
	      return;

	    boolean lwpIsSupported = LauncherCallbacks.isWallpaperRolling(context);
	    if (!lwpIsSupported)
	      return;

	    // Get Scroll Values
	    loopEnabled = LauncherSettings.getInstance().isWallpaperLoopEnabled();

	    // Read from the screen group once and then kept, since it is only refreshed while still
	    // zero.
	    if (0 == pageWidth) {
	      pageWidth = screenGroup.getPageWidth();
	    }

	    // Hidden layer: base is the left edge of the last child, (count-1)*pageWidth; a visible
	    // workspace layer adds one page.
	    if (workspace.isLayerVisible()) {
	      scrollBase = screenGroup.getChildCount() * pageWidth;
	    }
	    else {
	      scrollBase = screenGroup.getChildCount() * pageWidth - pageWidth;
	    }

	    // All three branches call applyScrollOffset the same way and differ only in pageCount,
	    // which gains one slot outside rolling-cycle mode when the workspace layer is visible or
	    // an enabled extra page is present.
	    if (isRollingCycle()) {
	      pageCount = screenGroup.getChildCount();
	      applyScrollOffset(scrollBase, scrollX, swipeLeftFlag);
	    }
	    else if (!workspace.isLayerVisible() && (!LauncherSettings.getInstance().isExtraPageEnabled()
	        || !screenGroup.hasExtraPage())) {
	      pageCount = screenGroup.getChildCount();
	      applyScrollOffset(scrollBase, scrollX, swipeLeftFlag);
	    }
	    else {
	      pageCount = screenGroup.getChildCount() + 1;
	      applyScrollOffset(scrollBase, scrollX, swipeLeftFlag);
	    }
	  }

/**
 * Adjusts scrollX for wrap-around, then maps it to a normalized offset, clamped to [0,1] unless
 * looping carries it past either end, where the overshoot is halved so the wallpaper moves at half
 * speed.
 */
private void applyScrollOffset(int base, int scrollX, boolean swipeLeftFlag) {
    // Rolling cycle, workspace layer visible, on the last screen and not swiping left: positions
    // near the start are shifted toward the end of the strip. Example with 5 children and
    // pageWidth 720: scrollX 900 lies in [720,1080] and becomes 900+3*720=3060.
    if (isRollingCycle()) {
      if (workspace.isLayerVisible() && (scrollX <= pageWidth + pageWidth / 2)
          && (scrollX >= pageWidth)
          && (screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1) && !swipeLeftFlag) {
        scrollX += (screenGroup.getChildCount() - 2) * pageWidth;

      }

      // The second half of that range, 1.5 to 2 pages, is shifted by count-1 pages instead of
      // count-2.
      if (workspace.isLayerVisible()
          && (scrollX <= (pageWidth * 2))
          && (scrollX >= (pageWidth + pageWidth / 2))
          && (screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1) && !swipeLeftFlag) {
        scrollX += (screenGroup.getChildCount() - 1) * pageWidth;

      }
      // More than half a page left of zero is moved two pages further left. Example pageWidth 720:
      // scrollX -400 becomes -1840.
      if (workspace.isLayerVisible() && scrollX <= -pageWidth / 2
          && (screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1)
          && !swipeLeftFlag) {
        scrollX = -2 * pageWidth + scrollX;
      }
    }
    else {
      // Parsed as (layer visible or (extra page enabled and present)) and swiping left; both base
      // and scrollX then count one more page.
      if ((workspace.isLayerVisible() || LauncherSettings.getInstance().isExtraPageEnabled()
          && screenGroup.hasExtraPage()) && swipeLeftFlag) {
        base += pageWidth;
        scrollX += pageWidth;
      }

      // Same last-screen wrap as in rolling mode, but a single shift of count-1 pages covers the
      // whole range from one to two pages.
      if (workspace.isLayerVisible() && scrollX <= pageWidth * 2 && scrollX >= pageWidth
          && (screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1) && !swipeLeftFlag) {
        scrollX += (screenGroup.getChildCount() - 1) * pageWidth;
      }
    }

    // Applied only while the screen group is attached to a window; without a token, currentOffset
    // keeps its old value too.
    IBinder windowToken = screenGroup.getWindowToken();
    if (windowToken != null) {
      // One offset step per page; with pageCount 1 the float division gives Infinity rather than
      // throwing.
      getWallpaperManager().setWallpaperOffsetSteps(1.0f / (pageCount - 1), 0.0f);
      float offset;
      // Equivalent to loopEnabled && (scrollX < 0 || scrollX > base): true only when looping is on
      // and the scroll is past either end.
      boolean hasBothValues = loopEnabled && (!loopEnabled || scrollX < 0 || scrollX > base);
      if (!hasBothValues) {
        // Example pageWidth 720, pageCount 5, scrollX 1440: (2 + 0.5) / 5 = 0.5.
        offset = Math.max(0.0f, Math.min(toNormalizedOffset(scrollX), 1.0f));
      }
      else if (scrollX > base && scrollX <= pageWidth / 2 + base) {
        offset = toNormalizedOffset(Math.min((scrollX - base) / 2 + base, pageWidth / 2 + base));
      }
      else if (scrollX > base) {
        offset = toNormalizedOffset(Math.max((scrollX - base - pageWidth) / 2, -pageWidth / 2));
      }
      else if (scrollX < 0 && scrollX >= -pageWidth / 2) {
        offset = toNormalizedOffset(Math.max(scrollX / 2, -pageWidth / 2));
      }
      else if (scrollX < 0) {
        offset = toNormalizedOffset(Math.min((pageWidth + scrollX) / 2 + base, pageWidth / 2 + base));
      }
      else {
        offset = 0.0f;
      }
      setOffsets(windowToken, offset, 0.0f);
      // Stored only after being applied, so the draw path and the offset helpers read the value
      // actually in use.
      currentOffset = offset;
    }
  }

  /**
   * Maps a pixel position to the center of its page as a fraction of the strip, unclamped. Example
   * pageWidth 720, pageCount 4: x 0 gives 0.125, x 2160 gives 0.875.
   */
  private float toNormalizedOffset(int x) {
    return ((float)x / pageWidth + 0.5f) / pageCount;
  }

  /**
   * These four helpers give the offset of the neighbouring slice faded in by drawRollingWallpaper;
   * in rolling-cycle mode they measure from one page before baseOffset, and offsetLeftPage and
   * offsetRightPage also halve or double currentOffset.
   */
  private float offsetLeftPage(float currentOffset, int baseOffset) {
    return isRollingCycle()
        ? (currentOffset - toNormalizedOffset(baseOffset - pageWidth)) / 2
        : currentOffset - toNormalizedOffset(baseOffset);
  }

  private float offsetRightPage(float currentOffset, int baseOffset) {
    return isRollingCycle()
        ? 2 * currentOffset + toNormalizedOffset(baseOffset - pageWidth)
        : toNormalizedOffset(baseOffset) + currentOffset;
  }

  private float offsetMinus(float currentOffset, int baseOffset) {
    return isRollingCycle()
        ? currentOffset - toNormalizedOffset(baseOffset - pageWidth)
        : currentOffset - toNormalizedOffset(baseOffset);
  }

  private float offsetPlus(float currentOffset, int baseOffset) {
    return isRollingCycle()
        ? toNormalizedOffset(baseOffset - pageWidth) + currentOffset
        : toNormalizedOffset(baseOffset) + currentOffset;
  }

  /**
   * Draw Wallpaper while scroll.
   */
  public void drawRollingWallpaper(Canvas canvas, boolean swipeLeftFlag, int baseOffset, int right, int left) {
    // Latched off after any exception while drawing, so later frames skip the rolling wallpaper.
    if (!wallpaperEnabled) {
      return;
    }

    // A non-null info means a live wallpaper, which is not drawn here.
    if (getWallpaperManager().getWallpaperInfo() != null) {
      return;
    }

    try {
      // Same last-screen wrap as applyScrollOffset, recorded in wrapPending so a left-swipe draw
      // moves the destination back by the same count-1 pages.
      if (workspace.isLayerVisible() && (baseOffset <= pageWidth * 2)
          && (baseOffset >= pageWidth)
          && (screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1)) {
        baseOffset += (screenGroup.getChildCount() - 1) * pageWidth;
        wrapPending = true;
      }

      Rect displayRect = new Rect();
      screenGroup.getWindowVisibleDisplayFrame(displayRect);
      // Only the bottom of the visible frame is kept; the source slice always starts at the bitmap
      // top.
      displayRect.top = 0;

      Paint paint = new Paint();

      Bitmap bitmap = loadWallpaperBitmap();

      if (bitmap == null) return;

      // Not swiping left: the current slice is drawn opaque, then a neighbouring slice over it
      // with alpha rising with distance from zero, full after one page. Example pageWidth 720,
      // baseOffset 360: alpha 127.
      if (!swipeLeftFlag) {
        int alphaPlus = (int)((float)Math.min(Math.abs(baseOffset), pageWidth)
            / pageWidth * 255.0f);

        if (baseOffset >= -pageWidth / 2) {
          paint.setAlpha(255);
          Rect src = new Rect();
          // currentOffset is scaled over the bitmap's scrollable width, its width minus one page.
          src.left = (int)(currentOffset * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;

          Rect dst = new Rect();
          dst.left = left + baseOffset;
          dst.right = right + baseOffset;

          // With the workspace layer hidden, destinations move one page left, as scrollBase does.
          if (!workspace.isLayerVisible()) {
            dst.left -= pageWidth;
            dst.right -= pageWidth;
          }
          dst.top = 0;
          dst.bottom = src.bottom - src.top;

          canvas.drawBitmap(bitmap, src, dst, paint);

          paint.setAlpha(Math.max(Math.min(alphaPlus, 255), 0));
          src.left = (int)(offsetPlus(currentOffset, scrollBase)
              * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;
          canvas.drawBitmap(bitmap, src, dst, paint);
        }
        else {
          // More than half a page left of zero: the overlay uses the reversed alpha and the slice
          // from offsetMinus.
          paint.setAlpha(255);
          Rect src = new Rect();
          src.left = (int)(currentOffset * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;

          Rect dst = new Rect();
          dst.left = left + baseOffset;
          dst.right = right + baseOffset;

          if (!workspace.isLayerVisible()) {
            dst.left -= pageWidth;
            dst.right -= pageWidth;
          }
          dst.top = 0;
          dst.bottom = src.bottom - src.top;

          canvas.drawBitmap(bitmap, src, dst, paint);

          paint.setAlpha(Math.max(Math.min(255 - alphaPlus, 255),
              0));
          src.left = (int)(offsetMinus(currentOffset, scrollBase)
              * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;
          canvas.drawBitmap(bitmap, src, dst, paint);
        }
      }
      else {
        // Swiping left: alpha grows with distance from scrollBase instead of from zero.
        int alphaMinus = (int)((float)Math.min(Math.abs(baseOffset - scrollBase), pageWidth)
            / pageWidth * 255.0f);

        if (baseOffset <= scrollBase + pageWidth / 2) {
          paint.setAlpha(255);
          Rect src = new Rect();
          src.left = (int)(currentOffset * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;

          Rect dst = new Rect();
          dst.left = left + baseOffset;
          dst.right = right + baseOffset;

          if (!workspace.isLayerVisible()) {
            dst.left -= pageWidth;
            dst.right -= pageWidth;
          }
          // Consumed once, undoing the shift added to baseOffset above.
          if (wrapPending) {
            wrapPending = false;
            dst.left -= (screenGroup.getChildCount() - 1) * pageWidth;
            dst.right -= (screenGroup.getChildCount() - 1) * pageWidth;
          }
          dst.top = 0;
          dst.bottom = src.bottom - src.top;

          canvas.drawBitmap(bitmap, src, dst, paint);

          paint.setAlpha(Math.max(Math.min(alphaMinus, 255), 0));
          src.left = (int)(offsetLeftPage(currentOffset, scrollBase)
              * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;

          canvas.drawBitmap(bitmap, src, dst, paint);
        }
        else {
          paint.setAlpha(255);
          Rect src = new Rect();
          src.left = (int)(currentOffset * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;

          Rect dst = new Rect();
          dst.left = left + baseOffset;
          dst.right = right + baseOffset;

          if (!workspace.isLayerVisible()) {
            dst.left -= pageWidth;
            dst.right -= pageWidth;
          }
          if (wrapPending) {
            wrapPending = false;
            dst.left -= (screenGroup.getChildCount() - 1) * pageWidth;
            dst.right -= (screenGroup.getChildCount() - 1) * pageWidth;
          }

          dst.top = 0;
          dst.bottom = src.bottom - src.top;

          canvas.drawBitmap(bitmap, src, dst, paint);

          paint.setAlpha(Math.max(Math.min(255 - alphaMinus, 255),
              0));
          src.left = (int)(offsetRightPage(currentOffset, scrollBase)
              * (bitmap.getWidth() - pageWidth));
          src.right = src.left + pageWidth;
          src.top = displayRect.top;
          src.bottom = displayRect.bottom;
          canvas.drawBitmap(bitmap, src, dst, paint);
        }
      }
    }
    catch (Exception e) {
      // A missing or non-bitmap drawable that throws lands here and turns rolling drawing off.
      wallpaperEnabled = false;
      Log.w("updateRollingCycleWallpaper error", e.toString());
    }
    // Reached after drawing or after a caught failure; the early returns above skip the filter
    // overlay.
    drawFilterOverlay(canvas);
  }

  public void release() {
    // do nothing
  }

  /**
   * Update the wallpaper offset for the given scroll position.
   */
  public void applyPageOffset(Context context, int baseOffset, int windowWidth, int marginWidth) {
    // Sets the offset from a pixel scroll position: needs at least two children, clamps to [0,1]
    // when looping is off or the scroll lies between zero and the last screen's offset, and
    // otherwise sets 0.
    boolean lwpIsSupported = LauncherCallbacks.isWallpaperRolling(context);
    if (!lwpIsSupported)
      return;

    // count is the index of the last child.
    int count = screenGroup.getChildCount() - 1;
    if (count - 1 < 0)
      return;

    // Scroll position at which the last child's right edge meets the window width less the margin.
    int lastScreenOffset = screenGroup.getChildAt(count).getRight()
        - (windowWidth - marginWidth);
    boolean hasBothValues = LauncherSettings.getInstance().isWallpaperLoopEnabled();
    IBinder windowToken = screenGroup.getWindowToken();

    if (windowToken != null) {
      float offset;
      getWallpaperManager().setWallpaperOffsetSteps(1.0f / count, 0.0f);

      if (!hasBothValues || (hasBothValues && baseOffset >= 0 && baseOffset <= lastScreenOffset)) {
        // Steps were set from the last index; the divisor then gains one slot for rolling cycle or
        // an extra page, which also shifts baseOffset by a page. Example pageWidth 720, 4
        // children, extra page, baseOffset 720: (2+0.5)/4 = 0.625.
        if (isRollingCycle()) {
          count += 1;
        }
        else if (LauncherSettings.getInstance().isExtraPageEnabled()) {
          count += 1;
          baseOffset += pageWidth;
        }

        offset = ((float)baseOffset / pageWidth + 0.5f) / count;
        offset = Math.max(0.0f, Math.min(offset, 1.0f));
      }
      else {
        offset = 0.0f;
      }

      setOffsets(windowToken, offset, 0);
      currentOffset = offset;
    }
  }

  /**
   * Center Wallpaper.
   */
  public void centerWallpaper() {
    // Unlike the scroll paths, this leaves currentOffset unchanged.
    applyOffset(0.5f);
  }

  /**
   * Apply Offset.
   */
  private void applyOffset(float offset) {
    IBinder windowToken = screenGroup.getWindowToken();
    if (windowToken != null) {
      setOffsets(windowToken, offset, 0.0f);
    }
  }
/**
   * Suggest wallpaper dimensions for the current screen.
   */
  public  void suggestWallpaperDimensions(Context context) 
  {
    // check version and suggest accordingly
    
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    	suggestDimensionsLegacy(context);    
    else
    	suggestDimensionsAbove14(context);
  }
  /**
   * Runs on the calling thread: the shorter display side becomes width, the longer side is
   * stretched by 6% on devices needing extra width without overscan, and twice the width is
   * suggested. Example 480x800 with the stretch: 960 by 848.
   */
  public void suggestDimensionsLegacy(Context context) {
	  
	  BaseLauncher launcher = AppContextHolder.getLauncher();

	  if (launcher!=null)		    	    
	  {		    	
		  WallpaperManager wallPaper = WallpaperManager.getInstance(launcher); 
		  Display display = launcher.getWindowManager().getDefaultDisplay(); 
		  
		  boolean isPortrait = display.getWidth() < display.getHeight();
	        int width = isPortrait ? display.getWidth() : display.getHeight();
	        int height = isPortrait ? display.getHeight() : display.getWidth();
		  
		  float suggestedWidthToHeightRatio = 1.06f;
		  
		  if (needsExtraWidth() && !needsNoOverscan()  && suggestedWidthToHeightRatio > 1.0f) {		    		   
		        height = (int)(height * suggestedWidthToHeightRatio);	           
		    }
		  
		  dimensionWidth = width * 2;
	      dimensionHeight = height;
		  
		  wallPaper.suggestDesiredDimensions(dimensionWidth, dimensionHeight);		  
	  }	  
  }
  /**
   * Fixed factor; suggestDimensionsAbove14 applies it to dimensionHeight.
   */
  private float getLargeScreenWidthRatio(int width, int height)
  {
	  float ratio = 1.1f;
	  return ratio;
  }
  /**
   * Grows with aspect ratio; suggestDimensionsAbove14 applies it to dimensionWidth. Example
   * 1280x800: about 1.0077 + 1.6*0.3077 = 1.50.
   */
  private float getLargeScreenHeightRatio(int width, int height)
  {
	  float ratio;
	  ratio = 1.0076923f + (float)(width)/height * 0.30769226f;
	  return ratio;
  }
  /**
   * Masks the size bits out of screenLayout; large and extra-large both count.
   */
  private boolean isScreenLarge(Context context) {
	    final int screenSize = context.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK;
	    Log.e("screenSize", ""+screenSize);
	    return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
	            screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
  
  /**
   * Reads the real display size by reflection, orders it so width is the longer side, computes the
   * dimensions, and applies them on a WallpaperDimensionThread; any exception falls back to the
   * legacy path.
   */
  private void suggestDimensionsAbove14(Context context)
  {
	  BaseLauncher launcher = AppContextHolder.getLauncher();

	  if (launcher!=null)		    	    
	  {		    	
	    	try
	    	{	  
	        	DisplayMetrics metrics = new DisplayMetrics();
		    	Display display = launcher.getWindowManager().getDefaultDisplay();
		        // getRealMetrics is looked up reflectively.
		        display.getClass().getMethod("getRealMetrics", DisplayMetrics.class)
		                .invoke(display, metrics);
		        
		     	int width = Math.max(metrics.widthPixels, metrics.heightPixels);
		        int height = Math.min(metrics.widthPixels, metrics.heightPixels);
		         
		        if(isScreenLarge(context)) 
		        {
		        	Log.e("isScreenLarge", "isScreenLarge");

		        	dimensionWidth = (int) (width * getLargeScreenHeightRatio(width, height));
		        	dimensionHeight = (int) (width * getLargeScreenWidthRatio(width, height));
		        }
		        else
		        {
		            // Normal screens: twice the shorter side, at least the longer side, by the
		            // longer side. Example 1080x1920: 2160 by 1920.
		            dimensionWidth = Math.max(height * 2, width);
		            dimensionHeight = width;
		        }
		        
		        // The thread reads dimensionWidth and dimensionHeight when it runs, so they are
		        // assigned before start.
		        new WallpaperDimensionThread(this, "setWallpaperDimension", context).start();		        		       
	    	}
	    	 catch (Exception e) {
	    		Log.e("suggestWallpaperDimensionsAbove14", e.toString());
	             suggestDimensionsLegacy(context);
	         }		        	    	        	       	    		   	                
	    }	    
  }
  private boolean needsExtraWidth() {
	    return DisplayUtils.isTablet() || AppInfo.isTallWallpaperDevice()
	            || AppInfo.isTallWallpaperModel()
	           ;
	}
  /**
   * True only for tablets that are also full-screen devices or models.
   */
  private boolean needsNoOverscan() {
	    return DisplayUtils.isTablet()
	        && (AppInfo.isFullScreenDevice() ||
	                AppInfo.isFullScreenModel());
	}

  /**
   * Last x offset in self-drawn mode; drawStaticWallpaper shifts the bitmap left by overflowWidth
   * times this. Example overflow 320, factor 0.5: drawn at x -160.
   */
  public float scaleFactor;
  /**
   * Bitmap width beyond the screen width, set in loadBitmap.
   */
  public float overflowWidth;
  private Matrix translateMatrix;
  DragLayer dragLayer;

  /**
   * Apply Offset.
   */
  private void setOffsets(IBinder binder, float xOffset, float yOffset) {

    // Self-drawn mode bypasses WallpaperManager and redraws the drag layer only when the offset
    // changed.
    if (AppContextHolder.selfDrawnWallpaper) {
      setScaleFactor(xOffset);
      // Refresh when offset changed.
      if (lastOffset != xOffset) {
        dragLayer.invalidate();
        lastOffset = xOffset;
      }
    }
    else {
      try {
        getWallpaperManager().setWallpaperOffsets(binder, xOffset, yOffset);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Load Wallpaper.
   */
  private Bitmap loadWallpaperBitmap() {
    // Self-drawn mode uses the shared bitmap; otherwise the current drawable is peeked, cast to
    // BitmapDrawable and rejected when smaller than the screen either way, and a null result makes
    // drawRollingWallpaper skip drawing.
    Bitmap bitmap = null;
    if (AppContextHolder.selfDrawnWallpaper) {
      bitmap = getWallpaperBitmap();
    }
    else {
      WeakReference<Drawable> wallpaper = new WeakReference<Drawable>(getWallpaperManager()
          .peekDrawable());
      if (null != wallpaper && null != wallpaper.get()) {
        bitmap = ((BitmapDrawable)wallpaper.get()).getBitmap();
        if (bitmap.getHeight() < DisplayUtils.getScreenHeight(AppContextHolder.getAppContext())
            || bitmap.getWidth() < DisplayUtils.getScreenWidth(AppContextHolder.getAppContext()))
          bitmap = null;
      }
    }
    return bitmap;

  }

  /**
   * Compared in setOffsets to skip redundant invalidations.
   */
  float lastOffset = 0f;

  /**
   * Draws only in self-drawn mode, loading the bitmap when absent and dropping a recycled one
   * first.
   */
  public void drawStaticWallpaper(Canvas canvas) {
    if (AppContextHolder.selfDrawnWallpaper) {
      if (wallpaperBitmap == null) {
        ensureBitmap();
      }
      // Recycled!
      if (wallpaperBitmap != null && wallpaperBitmap.isRecycled()) {
        wallpaperBitmap = null;
      }
      if (wallpaperBitmap != null) {
        canvas.save();
        float drawWidth = overflowWidth * scaleFactor;
        drawWidth = -drawWidth;
        if (null == translateMatrix) {
          translateMatrix = new Matrix();
        }
        // An identity matrix draws the bitmap in screen space, ignoring any scroll translation;
        // restore brings the previous matrix back.
        translateMatrix.setTranslate(0, 0);
        canvas.setMatrix(translateMatrix);
        canvas.drawBitmap(wallpaperBitmap, drawWidth, 0, paint);
        canvas.restore();
      }
    }
  }

  /**
   * Horizontal offset factor applied to the overflow width.
   */
  public void setScaleFactor(float factor) {

    scaleFactor = factor;
  }

  // wallpaperBitmap is AppContextHolder.wallpaperBitmap (static import), so views outside the
  // scroller can draw the same bitmap.

  public Bitmap getWallpaperBitmap() {
    return wallpaperBitmap;
  }

  private void ensureBitmap() {
    loadBitmap();
  }

  /**
   * Prepare Bitmap and overflow width.
   */
  private void loadBitmap() {
    try {
      BitmapDrawable wallpaperDrawable = (BitmapDrawable)getWallpaperManager().getDrawable();
      wallpaperBitmap = wallpaperDrawable.getBitmap();
      // Calculate overflow width.
      overflowWidth = wallpaperBitmap.getWidth() - DisplayUtils.getScreenSize()[0];
           
      // Resize if not enough
      if (wallpaperBitmap != null && wallpaperBitmap.getWidth()!=dimensionWidth) {
    	  	  
    	  if(dimensionWidth!=0 && dimensionHeight!=0)
    	  {
    		  wallpaperBitmap = BitmapUtils.scale(wallpaperBitmap, dimensionWidth,
    				  dimensionHeight);
    		  // Calculate overflow width.
    	      overflowWidth = wallpaperBitmap.getWidth() - DisplayUtils.getScreenSize()[0];    		  
    	  }    	  
      }
      // Example: dimensionWidth still 0 skips scaling, so any loaded bitmap disables self-drawn
      // mode.
      if (null == wallpaperBitmap || wallpaperBitmap.getWidth() != dimensionWidth ) {
        // Disable the self-drawn wallpaper.
        AppContextHolder.selfDrawnWallpaper = false;
      }
    }
    catch (OutOfMemoryError e) {
      // Disable the self-drawn wallpaper.
      AppContextHolder.selfDrawnWallpaper = false;
      // Set to Null for not leaking.
      wallpaperBitmap = null;
      e.printStackTrace();
    }
    catch (Exception e) {
      // Disable the self-drawn wallpaper.
      AppContextHolder.selfDrawnWallpaper = false;
      // Set to Null for not leaking.
      wallpaperBitmap = null;
      e.printStackTrace();
    }

    dragLayer.invalidate();
  }

  /**
   * Prepare Wallpaper.
   */
  public void refresh() {
    // Draw the wallpaper in the launcher on 320x480 screens without a live wallpaper.
    int[] screenSize = DisplayUtils.getScreenSize();
    if (screenSize[0] == 320 && screenSize[1] == 480) {
      boolean support = getWallpaperManager().getWallpaperInfo() == null;
      if (support) {
        AppContextHolder.selfDrawnWallpaper = true;
      }
    }

    if (AppContextHolder.selfDrawnWallpaper) {
      if (wallpaperBitmap != null) {
        // The field is cleared before recycling, so drawers reading it see null rather than a
        // recycled bitmap.
        Bitmap pBitmap = wallpaperBitmap;
        wallpaperBitmap = null;
        BitmapUtils.recycle(pBitmap);
      }
      ensureBitmap();
    }

  }

  public void setDragLayer(DragLayer layer) {

    dragLayer = layer;
  }

  /**
   * Reused buffer for the canvas matrix; index 2 holds the x translation.
   */
  float[] matrixValues = new float[9];

  /**
   * Draw wallpaper under current filter.
   * @param canvas
   */
  private void drawFilterOverlay(Canvas canvas) {
  	if( (dragLayer!=null) && (dragLayer.getChildAt(0) instanceof WallpaperFilterView) ){
      WallpaperFilterView filter = (WallpaperFilterView)dragLayer.getChildAt(0);
      if(filter != null && filter instanceof View){
        Bitmap bitmap = filter.getWallpaper();
        if(bitmap!=null && !bitmap.isRecycled()){
          canvas.getMatrix().getValues(matrixValues);
          int[] screenSize = DisplayUtils.getScreenSize();
          // Centered by screen size; a bitmap larger than the screen gets negative coordinates and
          // is cropped evenly on both sides.
          int x = (screenSize[0] - bitmap.getWidth()) / 2;
          int y = (screenSize[1] - bitmap.getHeight()) / 2;
          
          int backupAlpha = paint.getAlpha();
          canvas.save();
          // Offset, make it centered exclude scrolling factor.
          canvas.translate(-matrixValues[2], 0);
          canvas.drawBitmap(bitmap, x, y, paint);
          canvas.restore();
          paint.setAlpha(backupAlpha);
        }
      }
    }
  }

  /**
   * Needs both the extra-page and rolling-cycle settings, read again on every call.
   */
  public boolean isRollingCycle() {
    return LauncherSettings.getInstance().isExtraPageEnabled()
        && LauncherSettings.getInstance().isRollingCycle();
  }
}
