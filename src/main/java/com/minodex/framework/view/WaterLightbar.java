/*
 * Draws a page indicator as a row of dots, with an optional edge bar on the left and an optional
 * center bubble on the right, plus a bubble that tracks the container's scroll. Scroll and item
 * events arrive through refresh, selectItem, onContainerScrolled and onWorkspaceScroll, and all of
 * them end in setScrollOffset. That method lays out the dots, places the bubbles under the current
 * page and invalidates, and onDraw then paints the parts. jumpTo and settle switch the center
 * bubble's slot through lightbarVisible and hasExtraItem, which change the slot count that
 * computeTotalWidth and getVisibleCount use. Layout and drawing wait until a container with
 * nonzero width is known.
 */
package com.minodex.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.framework.view.commonsliding.SlidingCallback;
import com.minodex.framework.view.commonsliding.SlidingListener;
import com.minodex.kitset.ViewUtils;
import com.minodex.kitset.util.ColorUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.Workspace;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.screens.dockbar.BaseLineLightBar;

import java.util.ArrayList;
import java.util.List;

public class WaterLightbar extends BaseLineLightBar implements SlidingCallback, SlidingListener {
    /**
     * The page container; its width and child count drive the layout.
     */
    ViewGroup container;

    /**
     * Horizontal distance between the centers of neighbouring slots.
     */
    int itemSpacing;

    int indicatorPadding;

    Paint leftBubblePaint;
    Paint rightBubblePaint;
    Paint wavePaint;
    Paint highlightPaint;

    Bitmap leftBitmap;
    Bitmap rightBitmap;

    RectF rightRect;
    RectF leftRect;
    RectF bubbleRect;

    private ValueAnimator animator;
    /**
     * One DotIndicator per item, grown or shrunk to pageCount in layoutDots.
     */
    List dots;

    LeftEdgeBar edgeBar;

    CenterBubble centerBubble;
    WaveSide waveLeft;
    WaveSide waveRight;

    private Path wavePath;
    Bitmap bubbleBitmap;

    int bottomPadding;
    /**
     * The bubble radii come from dimens; waveOffset is the vertical offset of the wave's curve
     * control points from halfHeight.
     */
    private int maxBubbleRadius, minBubbleRadius, waveOffset;

    private int highlightColor;

    private boolean lightbarVisible;
    /**
     * When true, getVisibleCount is one less than pageCount.
     */
    private boolean hasExtraItem;

    /**
     * Vertical center of the view, set in onMeasure.
     */
    int halfHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * When positive, this replaces the container width in every page calculation.
     */
    private int customWidth;

    /**
     * The page index that scroll offsets are measured against.
     */
    private int selectedPosition;
    /**
     * The last offset received, re-applied by refresh and onItemsChanged.
     */
    private int scrollOffset;

    public WaterLightbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WaterLightbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterLightbar(Context context) {
        super(context);
        init();
    }

    /**
     * Loads every size from dimens and gives the three shadowed paints one shadow color and
     * offset. The left bubble paint uses a different blur radius from the other two.
     */
    private void init() {
        leftBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dots = new ArrayList();
        edgeBar = new LeftEdgeBar(this);
        centerBubble = new CenterBubble(this);
        waveLeft = new WaveSide(this);
        waveRight = new WaveSide(this);
        wavePath = new Path();
        itemSpacing = (int) getResources().getDimension(R.dimen.dock_bar_dot_space);
        indicatorPadding = (int) getResources().getDimension(R.dimen.dock_bar_dot_padding);
        maxBubbleRadius = (int) getResources().getDimension(R.dimen.dock_bar_bubble_max);
        minBubbleRadius = (int) getResources().getDimension(R.dimen.dock_bar_bubble_min);
        waveOffset = (int) getResources().getDimension(R.dimen.dock_bar_wave_offset);
        bottomPadding = (int) getResources().getDimension(R.dimen.dock_bar_bottom_padding);

        bubbleRect = new RectF();
        leftRect = new RectF();
        rightRect = new RectF();

        int shadowColor = ColorUtils.parseColor("#4C000000");
        leftBubblePaint.setShadowLayer(getResources().getDimension(R.dimen.dock_bar_bubble_shadow),
                getResources().getDimension(R.dimen.dock_bar_bubble_shadow_dx),
                getResources().getDimension(R.dimen.dock_bar_bubble_shadow_dy), shadowColor);
        rightBubblePaint.setShadowLayer(getResources().getDimension(R.dimen.dock_bar_bubble_highlight_shadow),
                getResources().getDimension(R.dimen.dock_bar_bubble_shadow_dx),
                getResources().getDimension(R.dimen.dock_bar_bubble_shadow_dy), shadowColor);
        highlightPaint.setShadowLayer(getResources().getDimension(R.dimen.dock_bar_bubble_highlight_shadow),
                getResources().getDimension(R.dimen.dock_bar_bubble_shadow_dx),
                getResources().getDimension(R.dimen.dock_bar_bubble_shadow_dy), shadowColor);
        loadResources(0);
        ViewUtils.prepareView(this);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing can be positioned without a container width, so nothing is drawn.
        if (container == null || getContainerWidth() == 0) {
            return;
        }
        edgeBar.draw(canvas);
        // Dots are drawn only up to getVisibleCount, so while hasExtraItem is set the last
        // laid-out dot is skipped.
        for (int i = 0; dots != null && i < dots.size() && i < getVisibleCount(); i++) {
            ((DotIndicator) dots.get(i)).draw(canvas);
        }

        // Of the two WaveSide objects, only waveLeft is drawn here.
        centerBubble.draw(canvas);
        waveLeft.draw(canvas);

        canvas.save();
        canvas.restore();
    }

    @Override
    public void refresh() {
        // Re-reads the screen count from LauncherCallbacks and re-applies the last offset, so the
        // dots and bubble are laid out again.
        super.onItemsChanged(LauncherCallbacks.getScreenCount(getContext()));
        setScrollOffset(scrollOffset);
    }

    @Override
    public void selectItem(int index) {
        setScrollOffset(index);
    }

    @Override
    public void onItemsChanged(int usableItems) {
        // While the lightbar is visible the new count is stored but the offset is not re-applied,
        // so the layout waits for the next offset change.
        super.onItemsChanged(usableItems);

        if (!isLightbarVisible()) {
            setScrollOffset(scrollOffset);
        }
    }

    @Override
    public void attachContainer(View root) {
        super.attachContainer(root);
        // A root that is not a ViewGroup leaves container unchanged.
        if (root instanceof ViewGroup) {
            container = (ViewGroup) root;
        }
    }

    @Override
    public void attachToContainer(ViewGroup container, int containerCount) {
        this.container = container;
        super.onItemsChanged(this.container.getChildCount());
        // Integer division turns an offset into a page, for example 2160 / 1080 = 2, so the
        // container width must be nonzero here.
        selectedPosition = containerCount / getContainerWidth();
        setScrollOffset(containerCount);
    }

    @Override
    public void setScrollOffset(int scrollOffset) {
        // Stored even when layout cannot run yet, so a later refresh re-applies it.
        this.scrollOffset = scrollOffset;
        if (container == null || getContainerWidth() == 0) {
            invalidate();
            return;
        }

        // layoutDots must run first, because updateBubbles reads the dot list size and the dot
        // centers it sets.
        layoutDots();
        updateBubbles(scrollOffset);
        invalidate();
    }

    @Override
    public void onContainerScrolled(int totalCount, int selection) {
        // totalCount is not read; the count comes from the container's children, so container must
        // already be set.
        super.onItemsChanged(this.container.getChildCount());
        selectedPosition = selection;
        if (container instanceof Workspace) {
            onWorkspaceScroll(-1, ((Workspace) container).getScrollX());
        }
    }

    @Override
    public void onWorkspaceScroll(int pageCount, int scrollX) {
        // Applies only while the Workspace has scroll sync on. pageCount is not read. Example:
        // scrollX 1200, left offset 100 and zero extra and base scroll give 1100.
        if (container instanceof Workspace && ((Workspace) container).isScrollSyncEnabled()) {
            Workspace workspace = (Workspace) container;
            int count = (scrollX - workspace.getScreenLayout().getLeftOffset()) + workspace.getExtraScroll();
            setScrollOffset(count + workspace.getBaseScroll());
        }
    }

    /**
     * Builds a closed path between the two bubbles. It draws a vertical edge at the first bubble,
     * a lower cubic curve bending toward halfHeight + waveOffset, a vertical edge at the second
     * bubble, and an upper curve back. Ends start 0.7 radius in from each center, with control
     * points a further 0.8333 radius inward; a center at 100 with radius 20 starts at 114 with its
     * control at about 130.7. The method skips progress of 0.99 or more and bubbles whose right
     * edges overlap, and the second branch mirrors the first when the target is to the left.
     */
    private void drawWave(float progress, int leftPos, int rightPos) {
        double balanceValue = 0.99d;
        if (progress >= balanceValue)
            return;
        float fRightStart;
        float fRightEnd;
        float fLeftStart;
        float fLeftEnd;

        if (leftPos <= rightPos) {
            if (waveLeft.radius + waveLeft.centerX >= waveRight.centerX + waveRight.radius)
                return;
            fRightStart = waveLeft.centerX + waveLeft.radius * 0.7f;
            fRightEnd = waveRight.centerX - waveRight.radius * 0.7f;
            fLeftStart = fRightStart + waveLeft.radius * 0.8333333f;
            fLeftEnd = fRightEnd - waveRight.radius * 0.8333333f;
            wavePath.moveTo(fRightStart, waveLeft.getTopY(fRightStart));
            wavePath.lineTo(fRightStart, waveLeft.getBottomY(fRightStart));
            wavePath.cubicTo(fLeftStart, (float) (halfHeight + waveOffset),
                    fLeftEnd, (float) (halfHeight + waveOffset),
                    fRightEnd, waveRight.getBottomY(fRightEnd));
            wavePath.lineTo(fRightEnd, waveRight.getTopY(fRightEnd));
            wavePath.cubicTo(fLeftEnd, (float) (halfHeight - waveOffset),
                    fLeftStart, (float) (halfHeight - waveOffset),
                    fRightStart, waveLeft.getTopY(fRightStart));
        } else if (waveRight.radius + waveRight.centerX < waveLeft.centerX + waveLeft.radius) {
            fRightStart = waveRight.centerX + waveRight.radius * 0.7f;
            fRightEnd = waveLeft.centerX - waveLeft.radius * 0.7f;
            fLeftStart = fRightStart + waveRight.radius * 0.8333333f;
            fLeftEnd = fRightEnd - waveLeft.radius * 0.8333333f;
            wavePath.moveTo(fRightStart, waveRight.getTopY(fRightStart));
            wavePath.lineTo(fRightStart, waveRight.getBottomY(fRightStart));
            wavePath.cubicTo(fLeftStart, (float) (halfHeight + waveOffset),
                    fLeftEnd, (float) (halfHeight + waveOffset),
                    fRightEnd, waveLeft.getBottomY(fRightEnd));
            wavePath.lineTo(fRightEnd, waveLeft.getTopY(fRightEnd));
            wavePath.cubicTo(fLeftEnd, (float) (halfHeight - waveOffset),
                    fLeftStart, (float) (halfHeight - waveOffset),
                    fRightStart, waveRight.getTopY(fRightStart));
        }
    }

    private void updateBubbles(int scrollOffset) {
        wavePath.reset();
        // Measures the scroll relative to the selected page in page widths. Example: width 1080,
        // selectedPosition 1 and offset 1620 give 0.5, and the int cast truncates toward zero, so
        // index stays 1; -0.5 also keeps index 1.
        float pageProgress = (scrollOffset - selectedPosition * getContainerWidth()) * 1.0f / getContainerWidth();
        int index = selectedPosition + (int) pageProgress;

        // An out-of-range index leaves the just-reset wavePath empty and the bubbles where they
        // were.
        if (index < 0 || index >= dots.size()) {
            return;
        }
        int pivot = ((DotIndicator) dots.get(index)).centerX;
        // The bubbles are always placed at rest, so the transition below is never taken.
        float zoom = 0.0f;
        if (0.0f == zoom) {
            waveLeft.centerX = pivot;
            waveLeft.radius = maxBubbleRadius;
            waveRight.centerX = pivot;
            waveRight.radius = minBubbleRadius;
            return;
        }

        int nextPivot;
        if (zoom > 0.0f) {
            if (getItemTotal() - 1 == index) {
                if (!isLightbarVisible())
                    return;
                nextPivot = centerBubble.centerX;
            } else {
                if (index >= getItemTotal() - 1) {
                    return;
                }
                nextPivot = ((DotIndicator) dots.get(index + 1))
                        .centerX;
            }
        } else {
            if (index <= 0) {
                return;
            }
            nextPivot = ((DotIndicator) dots.get(index - 1))
                    .centerX;
        }

        float decay = Math.abs(zoom);
        if (decay < 0.7) {
            waveLeft.centerX = pivot;
        } else {
            waveLeft.centerX = pivot + (nextPivot - pivot) * (decay - 0.7f) / 0.3f;
        }
        waveLeft.radius = minBubbleRadius + (maxBubbleRadius - minBubbleRadius) * (1.0f - decay);

        waveRight.centerX = pivot + (nextPivot - pivot) * decay;
        waveRight.radius = minBubbleRadius + (maxBubbleRadius - minBubbleRadius) * decay;

        drawWave(decay, pivot, nextPivot);
    }


    private void layoutDots() {
        // Centers the row in the view. Example: viewWidth 1080 with five slots 40 apart gives a
        // total of 160 and a first center at 460.
        int totalWidth = computeTotalWidth();
        int templeft = (viewWidth - totalWidth) / 2;
        if (isLightbarVisible()) {
            // The center bubble takes the last slot, at the right end of the row.
            centerBubble.centerX = templeft + totalWidth;
        }
        if (isLeftEdgeShown()) {
            // The edge bar takes the first slot and pushes every dot one spacing to the right.
            edgeBar.centerX = templeft;
            templeft += itemSpacing;
        }

        // Resizes the list to pageCount, removing from the end or appending new dots.
        if (dots.size() > getItemTotal()) {
            for (int i = dots.size() - 1; i >= getItemTotal(); i--) {
                dots.remove(i);
            }
        } else if (dots.size() < getItemTotal()) {
            for (int i = dots.size(); i < getItemTotal(); i++) {
                DotIndicator dotInfo = new DotIndicator(this);
                dots.add(dotInfo);
            }
        }
        // All pageCount dots get positions, including one that getVisibleCount hides from drawing.
        for (int i = 0; i < getItemTotal(); i++) {
            DotIndicator dotInfo = (DotIndicator) dots.get(i);
            dotInfo.centerX = templeft;
            templeft += itemSpacing;
        }
    }

    private int computeTotalWidth() {
        int count = getVisibleCount();
        if (isLeftEdgeShown()) {
            count++;
        }
        if (isLightbarVisible()) {
            count += 1;
        }

        // Returns the gap count times the spacing. Example: four visible dots, the edge bar and
        // the bubble make six slots, giving 5 * itemSpacing.
        return (count - 1) * itemSpacing;
    }

    @Override
    public void onIndexChanged(int position) {
        // Only state changes here; nothing is laid out or invalidated until the next offset
        // arrives.
        setLightbarVisible(false);
        selectedPosition = position;
    }

    public void jumpTo(int center) {
        selectedPosition = center;
        // hasExtraItem must be set before the first width is taken, so the start and end widths
        // differ by exactly the bubble's slot. Example: pageCount 5, spacing 40, viewWidth 1080,
        // no edge bar gives from 120 at 480 and to 160 at 460, with the bubble at 620. When the
        // lightbar is already visible, only selectedPosition changes.
        if (!isLightbarVisible()) {
            hasExtraItem = true;
            int fromWidth = computeTotalWidth();
            int fromPositionX = (viewWidth - fromWidth) / 2;
            setLightbarVisible(true);
            int toWidth = computeTotalWidth();
            int toPositionX = (viewWidth - toWidth) / 2;
            centerBubble.centerX = toPositionX + toWidth;
            centerBubble.scale = 0;
            centerBubble.alpha = 0;
            animateBubble(fromPositionX, toPositionX, 0);
        }
    }

    /**
     * Takes the target width with the lightbar briefly hidden, then shows it again so the bubble
     * stays drawn during the animation. Example: pageCount 5, spacing 40, viewWidth 1080, no edge
     * bar gives from 200 at 440 and to 160 at 460.
     */
    public void settle() {
        if (!isLightbarVisible()) {
            return;
        }
        hasExtraItem = false;
        int fromWidth = computeTotalWidth();
        int fromPositionX = (viewWidth - fromWidth) / 2;

        setLightbarVisible(false);

        int toWidth = computeTotalWidth();
        int toPositionX = (viewWidth - toWidth) / 2;

        setLightbarVisible(true);
        animateBubble(fromPositionX, toPositionX, 1);
    }

    private void animateBubble(int fromPositionX, int toPositionX, final int mode) {
        // In mode 1, if waveLeft already sits on the center bubble, the lightbar is hidden at once
        // with no animation.
        if (mode == 1 && waveLeft.centerX == centerBubble.centerX) {
            setLightbarVisible(false);
            return;
        }
        // Cancels any running animation so two animators never update this view at the same time.
        if (animator != null && animator.isRunning())
            animator.cancel();

        // Animates the row's start x with zero duration; JumpStartListener and JumpEndListener
        // receive this view and the mode.
        animator = ValueAnimator.ofInt(fromPositionX, toPositionX);
        animator.setDuration(0).setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new JumpStartListener(this, mode));
        animator.addListener(new JumpEndListener(this, mode));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes come straight from the measure specs; halfHeight is the wave's vertical center.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        halfHeight = viewHeight / 2;
    }

    public boolean isLightbarVisible() {
        return lightbarVisible;
    }

    public void setLightbarVisible(boolean state) {
        lightbarVisible = state;
    }

    private int getItemTotal() {
        return pageCount;
    }

    /**
     * Example: pageCount 5 with hasExtraItem set returns 4.
     */
    public int getVisibleCount() {
        return hasExtraItem ? pageCount - 1 : pageCount;
    }

    /**
     * theme is not read; the bitmaps are decoded again on every call.
     */
    public void loadResources(int theme) {
        highlightColor = ColorUtils.parseColor("#ffffffff");
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dock_bar_bubble_l);
        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dock_bar_bubble_r);
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dock_bar_bubble_m);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setColor(highlightColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch, so events do not reach views behind the bar.
        return true;
    }

    public int getContainerWidth() {
        // Returns 0 when neither a custom width nor a container is set, which makes onDraw and
        // setScrollOffset skip layout.
        return customWidth > 0 ? customWidth : (container != null ? container.getWidth() : 0);
    }

    public void setCustomWidth(int screenWidth) {
        this.customWidth = screenWidth;
    }
}
