/*
 * Shows where a dragged icon would land. onDragStart snapshots the dragged view once. Each drop
 * rectangle from onDragRectCreated or onDragRectMoved then hides the newest copy and shows the
 * next one in a ring of COUNT animators, placed at that rectangle's corner. The animators share
 * the snapshot through their tag and record their layout. onDragAttached and clear hide copies,
 * and drawFade, called with a canvas and a layout, paints only that layout's copies at the alpha
 * held in cellAlphas. One shared instance serves every screen.
 */
package com.minodex.launcher.drag.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.view.DragView;

/**
 * Faint copies of the dragged icon drawn in the cell it would drop on. Each new drop cell fades a
 * copy in while the previous one fades out; a few copies take turns so the fades can overlap.
 */
public class CellFadeHost {

    /**
     * Four copies take turns, so older ones can still be fading out while the newest fades in.
     */
    private static final int COUNT = 4;
    private static final long FADE_DURATION = 900L;
    private static final float MAX_ALPHA = 0.5f;

    private static CellFadeHost instance;

    /** Current alpha of each copy, 0 to MAX_ALPHA. */
    final float[] cellAlphas = new float[COUNT];
    /** Top left of each copy in its layout. */
    final Point[] cellPositions = new Point[COUNT];
    private final CellFadeAnimator[] animators = new CellFadeAnimator[COUNT];
    /**
     * Index of the newest copy; it starts at 0, so the first showAt shows copy 1.
     */
    private int current = 0;
    /**
     * Shared by every copy; while it is null showAt does nothing, so a drag without a measurable
     * view shows no copies.
     */
    private Bitmap snapshot;
    private final Paint paint = new Paint();

    private CellFadeHost() {
        for (int i = 0; i < COUNT; i++) {
            cellPositions[i] = new Point(-1, -1);
            CellFadeAnimator animator = new CellFadeAnimator(FADE_DURATION, 0f, MAX_ALPHA);
            // Each animator's listeners get its index i, the same index drawFade uses for
            // cellAlphas and cellPositions.
            animator.getAnimator().addUpdateListener(new FrameUpdateListener(this, animator, i));
            animator.getAnimator().addListener(new HideAnimatorListener(this, animator));
            animators[i] = animator;
        }
        paint.setFilterBitmap(true);
    }

    public static CellFadeHost getInstance() {
        if (instance == null) {
            instance = new CellFadeHost();
        }
        return instance;
    }

    /**
     * Takes the picture of the dragged view that the copies show.
     */
    public void onDragStart(DragView view, ScreenViewGroup screen) {
        View content = view != null ? view.getContent() : null;
        // createBitmap rejects a zero width or height, so in that case the snapshot is dropped
        // instead.
        if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            snapshot = null;
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Drawn at the view's own size, so drawFade paints it unscaled with its top left at the
        // cell rectangle's corner.
        content.draw(new Canvas(bitmap));
        snapshot = bitmap;
    }

    /**
     * The drag now runs over layout: copies shown in other layouts fade out.
     */
    public void onDragAttached(DragView view, CellLayout layout, ScreenViewGroup screen) {
        for (CellFadeAnimator animator : animators) {
            // Copies in the layout the drag now runs over keep fading; only those in other layouts
            // are hidden.
            if (!animator.isHidden() && animator.getCellLayout() != layout) {
                animator.hide();
            }
        }
    }

    public void onDragRectCreated(Rect rect, CellLayout layout) {
        showAt(rect, layout);
    }

    public void onDragRectMoved(Rect rect, CellLayout layout) {
        showAt(rect, layout);
    }

    private void showAt(Rect rect, CellLayout layout) {
        if (snapshot == null) {
            return;
        }
        CellFadeAnimator old = animators[current];
        if (!old.isHidden()) {
            old.hide();
        }
        // Ring step: after copy 3 comes (3 + 1) % 4 = 0.
        current = (current + 1) % COUNT;
        cellPositions[current].set(rect.left, rect.top);
        CellFadeAnimator next = animators[current];
        next.setTag(snapshot);
        next.setCellLayout(layout);
        next.show();
    }

    /**
     * All copies fade out.
     */
    public void clear() {
        for (CellFadeAnimator animator : animators) {
            if (!animator.isHidden()) {
                animator.hide();
            }
        }
    }

    public void drawFade(Canvas canvas, CellLayout layout) {
        for (int i = 0; i < COUNT; i++) {
            CellFadeAnimator animator = animators[i];
            Bitmap bitmap = (Bitmap) animator.getTag();
            // A copy is drawn only when it has a snapshot, belongs to the layout being drawn and
            // has some alpha, so fully faded copies are skipped.
            if (bitmap != null && animator.getCellLayout() == layout && cellAlphas[i] > 0f) {
                // Rounded to the nearest step: the maximum 0.5 gives (int) (0.5 * 255 + 0.5) =
                // 128.
                paint.setAlpha((int) (cellAlphas[i] * 255f + 0.5f));
                canvas.drawBitmap(bitmap, cellPositions[i].x, cellPositions[i].y, paint);
            }
        }
    }
}
