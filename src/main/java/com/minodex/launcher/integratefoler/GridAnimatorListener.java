/*
 * Keeps the grid view's animating flag true for the life of an animator and calls updateEnabled on
 * each change, so the grid recomputes its enabled state whenever animation starts or stops.
 */
package com.minodex.launcher.integratefoler;

class GridAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
   final IntegrateFolderGridView gridView;
   
   GridAnimatorListener(IntegrateFolderGridView gridView) {
      this.gridView = gridView;
   }
   
   @Override
   public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
      gridView.animating = false;
      gridView.updateEnabled();
   }
   
   @Override
   public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
      gridView.animating = true;
      gridView.updateEnabled();
   }
}
