package com.minodex.test;

import com.britedor.download.DownloadCompleteListener;
import com.britedor.download.DownloadManager;
import com.britedor.download.DownloadTask;

class DownloadTaskRunnable implements Runnable {
    final TestMainActivity activity;

    DownloadTaskRunnable(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DownloadTask task;

        task = new DownloadTask("http://img3.imgtn.bdimg.com/it/u=3312302344,2137942275&fm=21&gp=0.jpg",null,"axis2-eclipse-service-plugin-1.6.2.zip","axis2  zip",null);
        // The completion listener is registered before start, so it is in place before the
        // manager holds the task. getInstance is called with the activity each time.
        DownloadManager.getInstance(activity).addListener(task,new DownloadCompleteListener(activity,task));
        DownloadManager.getInstance(activity).start(task);
    }
}
