/*
 * Draws a filled, tinted wave shape across the layout's full width, with a small icon riding the
 * wave at the center column. WaveAnimationThread shifts wavePhase in the background while
 * animating is set, and LayoutRedrawHandler turns each step into an invalidate. onDraw then
 * rebuilds the shared Path from the current phase and size. In flat mode, a static half-sine arch
 * is drawn instead and no icon is shown.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minodex.launcher.R;

public class WaveLayout extends FrameLayout {


    /*
    Sizing related
     */
    private int viewWidth;
    /**
     * Refreshed from getHeight at the start of every onDraw, before any path is built.
     */
    private int viewHeight;

    /*
    Drawing related
     */
    private int waveColor = 0xB265BCFC;

    private Paint paint;
    private Path path;
    /**
     * The shared phase in degrees, written by the animation thread and read by drawWave and
     * drawIcon.
     */
    int wavePhase = 360; //0 to 360
    private float baseOffset = -50;
    private float waveScale = 1;
    private int amplitude = 40;
    int bottomInset;

    int frameDelay = 5; //5 milliseconds between frame draws
    boolean animating = false;
    private boolean flatMode = false;

    /**
     * Created with the layout, it receives the redraw requests that the animation thread posts.
     */
    Handler redrawHandler = new LayoutRedrawHandler(this);

    Drawable icon = null;

    public WaveLayout(Context context) {
        super(context);
        init(context);
    }

    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured width, because the path loops run one segment per pixel column up to
        // viewWidth.
        updateWidth();
    }

    private void updateWidth() {
        viewWidth = getMeasuredWidth();
    }

    private void init(Context context) {
        // A FrameLayout is a ViewGroup, which skips onDraw unless this flag is cleared, so without
        // it no wave would ever appear.
        setWillNotDraw(false);

        //paint stuff - set up for fill animation
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(waveColor);
        path = new Path();

        icon = context.getResources().getDrawable(R.drawable.trayopen);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setLabel(String text) {
    }

    public void stopAnimation() {
        animating = false;
        flatMode = false;
    }

    /**
     * Each call starts a new animation thread. stopAnimation ends that thread by clearing
     * animating, and the loop notices this after its current sleep.
     */
    public void startAnimation() {
        animating = true;
        flatMode = false;

        //background animation
        Thread anim = new WaveAnimationThread(this);
        anim.start();
    }

    public void onProgress(int progress) {
    }

    /**
     * Applies the inset as view padding; the bottomInset field used by the flat wave is set only
     * through setBottomInset.
     */
    public void setBottomPadding(int bottomInset) {
        setPadding(0, 0, 0, bottomInset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight();

        // The animating and idle branches draw the same moving wave plus icon; only flat mode
        // draws the arch without an icon.
        if (animating) {
            drawWave();

            canvas.drawPath(path, paint);

            drawIcon(canvas);

        } else if (flatMode) {
            drawFlatWave();
            canvas.drawPath(path, paint);
        } else {
            //draw wave
            drawWave();
            canvas.drawPath(path, paint);

            drawIcon(canvas);
        }
    }

    private void drawIcon(Canvas canvas) {
        int drawX = viewWidth / 2;
        // The formula matches drawWave at the center column: amplitude viewHeight/4 around
        // baseline viewHeight/2, with zero x offset at width/2. For example, with viewHeight 200
        // and wavePhase 90, drawY is 50 + 100 = 150.
        int drawY = (int) (viewHeight / 2 / 2 * Math.sin((this.wavePhase + (Math.abs(drawX * 540f / viewWidth - 270))) * Math.PI / 180) + (viewHeight / 2));

        int height = icon.getIntrinsicHeight();
        int width = icon.getIntrinsicWidth();

        int left = drawX - width / 2;
        int right = drawX + width / 2;
        int top = drawY - height / 2;
        int bottom = drawY + height / 2;

        icon.setBounds(left, top, right, bottom);

        canvas.save();

        // Scaling by 0.25 around the computed point shows the icon at a quarter of its intrinsic
        // size, still centered on the wave.
        canvas.scale(0.25f, 0.25f, viewWidth / 2, drawY);

        icon.draw(canvas);
        canvas.restore();
    }

    /**
     * Builds the path for the half-sine shape drawn in flat mode.
     */
    private void drawFlatWave() {
        // The arch starts and ends at drawPoint at the edges and peaks at y 0 mid-width. For
        // example, height 200 and bottomInset 80 give drawPoint 180, falling to 0 at x = width/2.
        int drawPoint = this.getHeight() - bottomInset / 4;
        // Closing the shape five view heights down keeps the fill extending well past the bottom
        // edge.
        int waveBottom = viewHeight * 5;

        //one path segment per pixel column
        int drawX = 0;
        int drawY;
        path.reset();
        while (drawX < viewWidth) {
            drawY = (int) (drawPoint - drawPoint * Math.sin(180f * drawX / viewWidth * Math.PI / 180));

            if (drawX == 0) {
                path.moveTo(drawX, drawY);
            }

            // Each step is a one-pixel segment held at the current column's height, so the curve
            // is traced column by column.
            path.quadTo(drawX, drawY, drawX + 1, drawY);

            ++drawX;
        }

        //close out the path defining the shape
        path.lineTo(viewWidth, waveBottom);
        path.lineTo(0, waveBottom);

        path.close();
    }

    private void drawWave() {
        int drawAmplitude = (int) (viewHeight / 4f);
        int drawPoint = viewHeight / 4;
        int waveBottom = viewHeight;

        //one path segment per pixel column
        int drawX = 0;
        int drawY;
        path.reset();
        while (drawX < viewWidth) {
            // The angle offset |x·540/width − 270| is 270 at both edges and 0 at the center, so
            // the wave is mirrored about the middle. For example, with width 400, x=100 gives 135.
            drawY = (int) (drawAmplitude * Math.sin((this.wavePhase + (Math.abs(drawX * 540f / viewWidth - 270))) * Math.PI / 180) + 2 * drawPoint);

            if (drawX == 0) {
                path.moveTo(drawX, drawY);
            }

            path.quadTo(drawX, drawY, drawX + 1, drawY);

            ++drawX;
        }

        //close out the path defining the shape
        path.lineTo(viewWidth, waveBottom);
        path.lineTo(0, waveBottom);

        path.close();
    }

    /**
     * Turns flat mode on or off and redraws when the mode changes.
     */
    public void setFlatMode(boolean flatMode) {
        // Invalidates only when the mode actually changes, so repeated calls with the same value
        // cost no redraw.
        if (this.flatMode != flatMode) {
            this.flatMode = flatMode;
            invalidate();
        }
    }

    /**
     * Does not invalidate; the new inset takes effect on the next flat-mode draw.
     */
    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }
}
