/*
 * Tracks its own touch in two flags set by onTouchEvent. drawIcon reads these flags to pick a
 * normal or a pressed drawable, and draws only while editing is true. Subclasses set editing and
 * call drawIcon from their drawing code, while the touch itself is still passed on to View.
 */
package com.minodex.launcher.view.icon.ui.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Icon view that follows its own touch (whether a finger is down and whether it is still inside
 * the view) and, while editing, draws an edit mark over itself.
 */
public class EditableIconView extends View {

    /**
     * True while the icon is in edit mode.
     */
    protected boolean editing;
    /**
     * True from a down event until the gesture ends.
     */
    protected boolean touching;
    /**
     * True while the touching finger is inside the view's bounds.
     */
    protected boolean pressedInBounds;

    public EditableIconView(Context context) {
        super(context);
    }

    public EditableIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index, so secondary pointer events fall to default and
        // leave the flags alone.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                pressedInBounds = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move, so sliding back inside shows the pressed drawable
                // again. A point at x == width or y == height counts as outside.
                pressedInBounds = event.getX() >= 0 && event.getY() >= 0
                        && event.getX() < getWidth() && event.getY() < getHeight();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both reset the flags; otherwise a cancelled gesture would leave
                // the pressed drawable showing.
                touching = false;
                pressedInBounds = false;
                break;
            default:
                break;
        }
        // Whether the event is consumed is left to View's own handling.
        return super.onTouchEvent(event);
    }

    /**
     * While editing, draws the drawable resId with its top-left corner at (x, y), or pressedResId
     * while the finger is down inside the view. Outside edit mode nothing is drawn.
     */
    protected void drawIcon(Canvas canvas, int x, int y, int resId, int pressedResId) {
        if (!editing) {
            return;
        }
        // The pressed drawable needs both flags, so a finger that has slid out shows resId again.
        Drawable mark = getResources().getDrawable(touching && pressedInBounds ? pressedResId : resId);
        if (mark == null) {
            return;
        }
        // Bounds come from the drawable's intrinsic size, so the mark is drawn unscaled.
        mark.setBounds(x, y, x + mark.getIntrinsicWidth(), y + mark.getIntrinsicHeight());
        mark.draw(canvas);
    }
}
