/*
 * Shows one bitmap stretched across twice the view's width and its full height, drawn with
 * anti-aliased, dithered, filtered paint. setBitmap replaces the bitmap and asks for a redraw from
 * any thread, and onDraw skips a null or recycled bitmap. When the view leaves its window,
 * recycleAll recycles the held bitmaps, so a bitmap given to setBitmap belongs to the view from
 * then on.
 */
package com.minodex.launcher.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.kitset.util.LogUtils;


/**
 * 类说明： 换壁纸界面 View
 */
public class WallpaperView extends View {

    /**
     * 复制的图片
     */
    private Bitmap backupBitmap;
    /**
     * 当前绘制的 View 图片
     */
    private Bitmap bitmap;
    private Paint paint;
    private Paint paintCopy;
    /**
     * Adds paint flags 3, anti-aliasing and bitmap filtering, to whatever is drawn on the canvas
     * once onDraw installs it.
     */
    private DrawFilter drawFilter;
    private int screenWidth;

    public WallpaperView(Context context) {
        super(context);
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.initPaints();
    }

    public WallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.initPaints();
    }

    private void initPaints() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.paintCopy = new Paint();
        this.paintCopy.setAntiAlias(true);
        this.paintCopy.setDither(true);
        this.paintCopy.setFilterBitmap(true);
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 设置当前的需要绘制的图片
     *
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = null;
        // The previous bitmap is only dropped, not recycled; recycleBitmap is what frees it.
        this.bitmap = bitmap;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A filter the canvas already has is kept rather than replaced.
        if (canvas.getDrawFilter() == null) {
            canvas.setDrawFilter(this.drawFilter);
        }
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            LogUtils.log("换壁纸：" + bitmap.getWidth() + "," + bitmap.getHeight());
            // The destination is double the view width: in a 1080-pixel-wide view the bitmap spans
            // 2160 pixels, so only its left half falls inside the view.
            int width = this.getWidth() * 2;
            canvas.drawBitmap(this.bitmap, null, new RectF(0.0F, 0.0F, width, (float) this.getHeight()), this.paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.recycleAll();
    }

    /**
     * 清除所有缓存
     */
    public final void recycleAll() {
        this.recycleBitmap();
        if (this.backupBitmap != null && !this.backupBitmap.isRecycled()) {
            this.backupBitmap.recycle();
        }

        this.backupBitmap = null;
    }

    /**
     * Recycling before clearing the field, then invalidating, makes the next onDraw draw nothing.
     */
    public final void recycleBitmap() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = null;
        this.postInvalidate();
    }
}
