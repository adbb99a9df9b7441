/*
 * Hides the folder entirely (GONE, so it takes no layout space) and then tells the launcher its
 * listener is ready; the manager posts this to run after a delay.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

class HideFolderRunnable implements Runnable {
   final IntegrateFolderManager controller;
   
   HideFolderRunnable(IntegrateFolderManager controller) {
      this.controller = controller;
   }
   
   @Override
   public void run() {
      controller.folder.setVisibility(View.GONE);
      controller.launcher.notifyListenerReady();
   }
}
