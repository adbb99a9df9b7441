/*
 * Runs the head task of a TaskQueue, either from a posted message or once when the thread goes
 * idle, and then schedules the next one, so one task runs per turn.
 */
package com.minodex.launcher.model.loader;

import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;

class QueueHandler extends Handler implements MessageQueue.IdleHandler {
    final TaskQueue queue;

    QueueHandler(TaskQueue q) {
        queue = q;
    }

    @Override
    public void handleMessage(Message msg) {
        Runnable task;
        synchronized (queue.queue) {
            if (queue.queue.size() == 0) {
                return;
            }
            task = (Runnable) queue.queue.removeFirst();
        }
        // Runs outside the lock so that other threads can enqueue while a task is running.
        task.run();
        synchronized (queue.queue) {
            queue.processNext();
        }
    }

    @Override
    public boolean queueIdle() {
        handleMessage(null);
        // Returning false unregisters this idle handler after a single call.
        return false;
    }
}
