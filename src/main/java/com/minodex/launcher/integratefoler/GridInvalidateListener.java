package com.minodex.launcher.integratefoler;

class GridInvalidateListener implements com.b.a.au {
   final IntegrateFolderGridView gridView;
   
   GridInvalidateListener(IntegrateFolderGridView gridView) {
      this.gridView = gridView;
   }
   
   @Override
   public void a(com.b.a.an animator) {
      // Redraws the grid on every callback so the animated values are painted.
      gridView.invalidate();
   }
}
