/*
 * Interpolates Rect values for a value animator, returning a new Rect each frame by blending each
 * edge linearly between the start and end rectangles.
 */
package com.minodex.launcher.integratefoler;

import android.graphics.Rect;

class GridRectEvaluator implements com.nineoldandroids.animation.TypeEvaluator {
   final IntegrateFolderGridView gridView;

   GridRectEvaluator(IntegrateFolderGridView gridView) {
      this.gridView = gridView;
   }

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      return interpolateRect(fraction, (Rect) startValue, (Rect) endValue);
   }

   /**
    * Each edge is blended on its own, so the rectangle can move and resize at the same time.
    */
   public Rect interpolateRect(float t, Rect start, Rect end) {
      int left = interpolateInt(start.left, end.left, t);
      int top = interpolateInt(start.top, end.top, t);
      int right = interpolateInt(start.right, end.right, t);
      int bottom = interpolateInt(start.bottom, end.bottom, t);
      return new Rect(left, top, right, bottom);
   }

   /**
    * The result is truncated toward zero: a=10, b=20, t=0.25 gives 12.5, which returns 12.
    */
   public int interpolateInt(int a, int b, float t) {
      return (int) ((float) a + (float) (b - a) * t);
   }
}
