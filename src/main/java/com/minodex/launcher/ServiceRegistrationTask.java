package com.minodex.launcher;

import com.minodex.launcher.support.PeriodicTaskManager;

class ServiceRegistrationTask implements Runnable {
    final Launcher launcher;

    ServiceRegistrationTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // The task is added before the due run, so this pass already sees it.
        PeriodicTaskManager.getInstance().addTask(StatisticsStarter.getInstance());
        PeriodicTaskManager.getInstance().runDueTasks(launcher);
    }
}
