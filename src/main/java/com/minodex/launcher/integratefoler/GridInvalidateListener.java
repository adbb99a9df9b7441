/*
 * Redraws the grid view on every frame of a value animator by invalidating it, so the animated
 * state shows as it changes.
 */
package com.minodex.launcher.integratefoler;

class GridInvalidateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
   final IntegrateFolderGridView gridView;
   
   GridInvalidateListener(IntegrateFolderGridView gridView) {
      this.gridView = gridView;
   }
   
   @Override
   public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
      gridView.invalidate();
   }
}
