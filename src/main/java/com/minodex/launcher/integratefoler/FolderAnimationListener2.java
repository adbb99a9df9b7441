/*
 * Locks the folder against closing while its opening animation runs, then unlocks it and makes it
 * visible once the animation ends.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;
import android.view.animation.Animation;

class FolderAnimationListener2 implements Animation.AnimationListener {
   long startTime;
   final IntegrateFolderManager controller;
   
   FolderAnimationListener2(IntegrateFolderManager controller) {
      this.controller = controller;
      this.startTime = 0;
   }
   
   @Override
   public void onAnimationEnd(Animation animation) {
      controller.folder.setCloseLocked(false);
      controller.folder.setVisibility(View.VISIBLE);
   }
   
   @Override
   public void onAnimationRepeat(Animation animation) {
   }
   
   @Override
   public void onAnimationStart(Animation animation) {
      // The start time is recorded before the lock is set, so it marks the first animation frame.
      startTime = System.currentTimeMillis();
      controller.folder.setCloseLocked(true);
   }
}
