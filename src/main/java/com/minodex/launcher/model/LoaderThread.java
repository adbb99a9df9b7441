/*
 * Runs one loading pass for LoaderManager. It first waits for the previous thread, then runs two
 * phases with its LoadSession: loading and binding the workspace, and preparing bindings that the
 * dockbar strategy loads screen by screen. If the callbacks are missing or not ready, load and
 * bind runs first; otherwise the binding phase runs first. Between the phases, a low-priority
 * thread drops to background priority. At the end it clears itself from the manager if still
 * current and queues a GcTask on the model's task queue.
 */
package com.minodex.launcher.model;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.model.loader.Callbacks;
import com.minodex.launcher.model.loader.LoadSession;

/**
 * 加载线程。
 */
class LoaderThread extends Thread {
	final LoaderManager owner;
	private LoadSession task;
	private Context context;
	private Thread previousThread;
	private boolean lowPriority;
	private boolean loadWorkspace;
	private boolean skipBinding;

	LoaderThread(LoaderManager owner, Context context, Thread previousThread, boolean lowPriority, boolean skipBinding, boolean loadWallpaperInfo) {
		this.owner = owner;
		this.context = context;
		this.previousThread = previousThread;
		this.lowPriority = lowPriority;
		this.skipBinding = skipBinding;
		this.loadWorkspace = loadWallpaperInfo;
		// The session takes the launcher's model callbacks at construction, so the launcher must
		// already be set when the thread is created.
		task = new LoadSession(owner.model, owner.model.launcher.getModelCallbacks(), DockbarPolicy.getStrategy(), context);
	}
	
	boolean isLowPriority() {
		return lowPriority;
	}
	
	private void joinPreviousThread() {
		if (previousThread != null) {
			boolean isJoined = false;
			// Interrupts are ignored and the join retried, so this phase always starts after the
			// previous thread has ended.
			while (!isJoined) {
				try {
					previousThread.join();
					isJoined = true;
				} catch (InterruptedException e) {}
			}
			previousThread = null;
		}
	}
	
	/**
	 * Loads and binds the workspace items.
	 */
	private void loadAndBind() {
		// With loadWorkspace false the session loads and then binds. With it true, only binding
		// runs, and only when tryMarkInitialLoadHandled returns true.
		if (!loadWorkspace) {
			Log.e("BaseLauncherModel", "start loadWorkspace and bindWorkspace");
			task.loadWorkspace(owner.model.launcher);
			task.bindWorkspace();
		} else {
			if (!owner.model.launcher.tryMarkInitialLoadHandled())
				return;
			Log.e("BaseLauncherModel", "start bindWorkspace");
			task.bindWorkspace();
		}
	}

	@Override
	public void run() {
		joinPreviousThread();

		final Callbacks callbacks = owner.model.callbacks;
		boolean loadFirst = callbacks == null || !callbacks.isReady();

		synchronized (owner.model.lock) {
			// Counterintuitively, lowPriority gives the default priority and its absence gives
			// background priority for the first phase.
			Process.setThreadPriority(lowPriority ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
		}
		if (loadFirst) {
			loadAndBind();
		} else {
			bindWorkspaceItems();
		}

		synchronized (owner.model.lock) {
			// After the first phase every thread ends at background priority, because a
			// high-priority one was already there.
			if (lowPriority) {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			}
		}

		if (loadFirst) {
			bindWorkspaceItems();
		} else {
			loadAndBind();
		}

		context = null;

		synchronized (owner.model.lock) {
			// A newer thread started meanwhile stays registered; only the current one clears the
			// field.
			if (owner.loaderThread == this) {
				owner.loaderThread = null;
			}
		}

		// Trigger a gc once loading is done.
		owner.model.taskQueue.enqueue(new GcTask(this));
	}

	public void cancelLoading() {
		synchronized (this) {
			// Stops the session and wakes any thread waiting on this thread object's monitor.
			task.setStopped(true);
			this.notify();
		}
	}
	
	private void bindWorkspaceItems() {
		if (!skipBinding) {
			// Clearing ready is what lets BaseLauncherModel.onReceive start handling package
			// broadcasts.
			owner.model.ready = false;
			DockbarPolicy.getStrategy().loadScreens(task.prepareBinding(owner.model.callbacks), owner.model.taskQueue, context);
		}
	}
}
