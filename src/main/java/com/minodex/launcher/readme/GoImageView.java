/*
 * An ImageView that shrinks to 95% scale while pressed and returns to full size on release or
 * cancel, using nineoldandroids ViewHelper; normal ImageView touch handling still runs afterwards.
 */
package com.minodex.launcher.readme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class GoImageView extends ImageView {

  public GoImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    // getAction is not masked, so secondary-pointer actions match no case and leave the scale
    // unchanged.
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_CANCEL:
        com.nineoldandroids.view.ViewHelper.setScaleX(this, 1.0f);
        com.nineoldandroids.view.ViewHelper.setScaleY(this, 1.0f);
        break;
      case MotionEvent.ACTION_DOWN:
        com.nineoldandroids.view.ViewHelper.setScaleX(this, 0.95f);
        com.nineoldandroids.view.ViewHelper.setScaleY(this, 0.95f);
        break;
      case MotionEvent.ACTION_UP:
        com.nineoldandroids.view.ViewHelper.setScaleX(this, 1.0f);
        com.nineoldandroids.view.ViewHelper.setScaleY(this, 1.0f);
        break;
    }
    // The scale change does not consume the event; the result comes from ImageView.
    return super.onTouchEvent(motionEvent);
  }
}
