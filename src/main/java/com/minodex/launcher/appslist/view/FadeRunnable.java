/*
 * Periodic countdown that lowers the popup view's remaining time by 100 ms on each run and hides
 * the view once that time reaches zero.
 */
package com.minodex.launcher.appslist.view;

class FadeRunnable implements Runnable {
    final ChoseCharTextView view;

    FadeRunnable(ChoseCharTextView view) {
        this.view = view;
    }

    @Override
    public void run(){
        // Each run removes one tick. For example, 300 ms remaining hides the view on the third
        // run, and the task keeps reposting itself after that.
        view.remainingMillis -= 100;

        if(view.remainingMillis <= 0) {
            view.visible = false;
            view.invalidate();
        }
        //repost after 100ms
        view.handler.postDelayed(this,100);
    }
}
