/*
 * Lazily created singleton that keeps a list of drop targets. Targets add themselves on window
 * attach and remove themselves on detach.
 */
package com.minodex.dragdrop.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of hover targets (folder icons, the cleaner widget) that add themselves while attached
 * to a window and remove themselves when detached.
 */
public class DragController {

	private static DragController instance;

	private final List<DropTarget> dropTargets = new ArrayList<DropTarget>();

	private DragController() {
	}

	public static synchronized DragController getInstance() {
		if (instance == null) {
			instance = new DragController();
		}
		return instance;
	}

	/**
	 * A target already registered is not added twice.
	 */
	public void addDropTarget(DropTarget target) {
		// Null targets are ignored, and contains uses equals to keep each target listed once.
		if (target != null && !dropTargets.contains(target)) {
			dropTargets.add(target);
		}
	}

	public void removeDropTarget(DropTarget target) {
		dropTargets.remove(target);
	}
}
