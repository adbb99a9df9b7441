/*
 * Drives the wave animation of a WaveLayout on a background thread. While the layout's animating
 * flag is set, it steps the wave phase and asks the layout's handler to redraw. It then sleeps for
 * the layout's frame delay.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

class WaveAnimationThread extends Thread {

    final WaveLayout layout;

    WaveAnimationThread(WaveLayout layout) {
        this.layout = layout;
    }


    @Override
    public void run() {


        while (layout.animating) {
            layout.wavePhase--;

            // The phase counts down and wraps from 0 back to 360, so each redraw sees a value in
            // 1..360.
            if (layout.wavePhase == 0) {
                layout.wavePhase = 360;
            }

            // Sending message code 1 hands the invalidate call to LayoutRedrawHandler instead of
            // calling it from this thread.
            layout.redrawHandler.sendEmptyMessage(1);

            try {
                Thread.sleep(layout.frameDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
