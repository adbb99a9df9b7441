/*
 * Draws an edge bar on the left or right of the drag layer while the indicator is in the matching
 * state, and paints a static wallpaper through a separate overlay. The state moves between none,
 * left and right through hide, showLeftBar and showRightBar; a real change invalidates the drag
 * layer so it redraws, and bar bitmaps are decoded lazily on draw and dropped when the state
 * returns to none. setDragLayer must be called before any state change or draw, and setOverlay
 * before drawOverlay.
 */
package com.minodex.launcher.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.minodex.launcher.core.R;
import com.minodex.launcher.screens.DragLayer;

/**
 * The indicator that is used when app icon is being dragged off the screen edge.
 */
public class ScreenSwitchIndicator {
    public static final int NONE = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    Bitmap leftBarBitmap;
    Bitmap rightBarBitmap;

    Rect barBounds = new Rect();
    Paint paint = new Paint();

    WallpaperScroller overlay;

    /**
     * Starts at NONE, so nothing is drawn until a bar is shown.
     */
    int state = NONE;

    private DragLayer dragLayer;

    public ScreenSwitchIndicator() {
    }

    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    public void drawOverlay(Canvas canvas) {
        overlay.drawStaticWallpaper(canvas);
    }

    public void draw(Canvas canvas) {
        drawBars(canvas);
    }

    public void hide() {
        setState(NONE);
    }

    public void showLeftBar() {
        setState(LEFT);
    }

    public void showRightBar() {
        setState(RIGHT);
    }

    private void setState(int state) {
        int orign = this.state;
        this.state = state;

        // Both bitmaps are released while hidden; the next show decodes the needed one again.
        if (this.state == NONE) {
            leftBarBitmap = null;
            rightBarBitmap = null;
        }

        // Setting the same state twice triggers no redraw.
        if (orign != this.state) {
            dragLayer.invalidate();
        }
    }

    private void drawBars(Canvas canvas) {
        if (state != NONE) {
            Matrix matrix;
            if (state == LEFT) {
                if (leftBarBitmap == null) {
                    leftBarBitmap =
                            BitmapFactory.decodeResource(dragLayer.getResources(),
                                    R.drawable.move_to_left_screen_bar_bg);
                }

                // getMatrix returns a copy, and setTranslate below replaces its contents with a
                // pure translation, so concat only shifts the canvas.
                matrix = canvas.getMatrix();

                // A failed decode leaves the bitmap null, and then nothing is drawn.
                if (leftBarBitmap != null) {
                    // The bar is stretched to the drag layer's full height at the bitmap's own
                    // width, starting at the left edge.
                    barBounds.left = 0;
                    barBounds.top = 0;
                    barBounds.bottom = dragLayer.getHeight();
                    barBounds.right = leftBarBitmap.getWidth();
                    canvas.save();
                    matrix.setTranslate(
                            0, 0);
                    canvas.concat(matrix);
                    canvas.drawBitmap(leftBarBitmap, null, barBounds, paint);
                    canvas.restore();
                }
            } else {
                if (rightBarBitmap == null) {
                    rightBarBitmap =
                            BitmapFactory.decodeResource(dragLayer.getResources(),
                                    R.drawable.move_to_right_screen_bar_bg);
                }

                matrix = canvas.getMatrix();

                if (rightBarBitmap != null) {
                    barBounds.left = 0;
                    barBounds.top = 0;
                    barBounds.bottom = dragLayer.getHeight();
                    barBounds.right = rightBarBitmap.getWidth();
                    canvas.save();

                    // Shifts the bar to the right edge; a 1080 px wide layer with a 40 px bitmap
                    // draws it from x 1040 to 1080.
                    matrix.setTranslate(dragLayer.getWidth() - rightBarBitmap.getWidth(), 0);
                    canvas.concat(matrix);
                    canvas.drawBitmap(rightBarBitmap, null, barBounds, paint);
                    canvas.restore();
                }
            }
        }
    }

    public void setOverlay(WallpaperScroller overlay) {
        this.overlay = overlay;
    }
}
