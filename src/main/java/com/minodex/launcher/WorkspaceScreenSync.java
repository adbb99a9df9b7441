package com.minodex.launcher;

import android.content.Context;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;

/**
 * Makes the workspace hold exactly defaultScreenCount screens by adding or removing CellLayouts at the
 * end.
 */
final class WorkspaceScreenSync implements Runnable {
	final Context context;

	WorkspaceScreenSync(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		CellLayout cellLayout;
		Workspace workspace = (Workspace) ((Launcher) AppContextHolder.getLauncher()).getWorkspace();
		int currentScreenCount = workspace.getChildCount();
		if (currentScreenCount < ScreenViewGroup.defaultScreenCount) {
			for (int i = currentScreenCount; i < ScreenViewGroup.defaultScreenCount; i++) {
				cellLayout = new CellLayout(context);
				workspace.addView(cellLayout);
				// The screen index equals the child's position, since screens are appended in
				// order.
				cellLayout.setScreenIndex(i);
				cellLayout.setScreen(workspace);
				cellLayout.setOnLongClickListener((Launcher) AppContextHolder.getLauncher());
			}
		} else if (currentScreenCount > ScreenViewGroup.defaultScreenCount) {
			// Removes from the last child backwards so remaining indices do not shift. Example: 7
			// children with defaultScreenCount 5 removes index 6, then 5.
			for (int i = currentScreenCount; i > ScreenViewGroup.defaultScreenCount; i--) {
				if (workspace.getChildAt(i - 1) != null) {
					workspace.removeViewAt(i - 1);
				}
			}
		}
		// The light bar is updated even when the count did not change.
		workspace.getLightBar().onItemsChanged(ScreenViewGroup.defaultScreenCount);
	}
}
