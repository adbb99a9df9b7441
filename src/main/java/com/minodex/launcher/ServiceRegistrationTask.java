/*
 * Adds the StatisticsStarter instance to the periodic task manager and then runs the tasks that
 * are due against the launcher. Because it is added first, the statistics task is considered in
 * this same pass. Last, it starts the update service.
 */
package com.minodex.launcher;

import android.content.Intent;

import com.minodex.launcher.support.PeriodicTaskManager;
import com.minodex.webconnect.versionupdate.SoftUpdateService;

class ServiceRegistrationTask implements Runnable {
    final Launcher launcher;

    ServiceRegistrationTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        PeriodicTaskManager.getInstance().addTask(StatisticsStarter.getInstance());
        PeriodicTaskManager.getInstance().runDueTasks(launcher);
        // The update service re-arms itself every 18 hours once started.
        launcher.startService(new Intent(launcher, SoftUpdateService.class));
    }
}
