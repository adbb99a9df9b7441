/*
 * Runs on a pool thread for SoftUpdateService. When a check is due it notifies and stops the
 * service; otherwise it leaves the service running.
 */
package com.minodex.webconnect.versionupdate;

class UpdateCheckTask implements Runnable {

    final SoftUpdateService service;
    
    UpdateCheckTask(SoftUpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.isUpdateCheckDue()) {
            service.checkUpdate();
            service.stopSelf();
        }
    }
}
