package com.minodex.launcher.integratefoler;

/**
 * Copies each callback into gridView.animating, then refreshes the grid's enabled state so it
 * reads the new flag.
 */
class GridAnimatorListener extends com.b.a.c {
   final IntegrateFolderGridView gridView;
   
   GridAnimatorListener(IntegrateFolderGridView gridView) {
      this.gridView = gridView;
   }
   
   @Override
   public void a(com.b.a.a_2 animation) {
      gridView.animating = false;
      gridView.updateEnabled();
   }
   
   @Override
   public void b(com.b.a.a_2 animation) {
      gridView.animating = true;
      gridView.updateEnabled();
   }
}
