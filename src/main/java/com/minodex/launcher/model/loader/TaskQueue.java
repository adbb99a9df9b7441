/*
 * FIFO of Runnables drained one at a time on the looper of the thread that built it. enqueue
 * starts draining when the list goes from empty to one entry, and QueueHandler schedules each next
 * task only after the previous one has run.
 */
package com.minodex.launcher.model.loader;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.LinkedList;

public class TaskQueue {

    LinkedList queue = new LinkedList();
    private MessageQueue messageQueue;
    private QueueHandler handler;

    /**
     * Must run on a thread with a Looper, since both the handler and the message queue bind to the
     * current thread.
     */
    public TaskQueue() {
        messageQueue = Looper.myQueue();
        handler = new QueueHandler(this);
    }

    public void enqueue(Runnable runnable) {
        synchronized (this.queue) {
            this.queue.add(runnable);
            if (this.queue.size() == 1) {
                processNext();
            }
        }
    }

    /**
     * Callers hold the queue lock. An IdleTask at the head waits for the thread to go idle; any
     * other head is sent as message 1.
     */
    void processNext() {
        if (this.queue.size() > 0) {
            if (this.queue.getFirst() instanceof IdleTask) {
                this.messageQueue.addIdleHandler(this.handler);
            } else {
                this.handler.sendEmptyMessage(1);
            }
        }
    }

}
