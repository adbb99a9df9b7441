/*
 * Orders File objects newest first by last-modified time.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import java.io.File;
import java.util.Comparator;

class ModifiedTimeComparator implements Comparator {

	ModifiedTimeComparator(WpLocalLoadOnSubscribe owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object that, Object other) {
		// Both arguments must be File instances, or the cast throws ClassCastException.
		return compareModified((File) that, (File) other);
	}

	/**
	 * Returns -1 when f1 is newer, so it sorts ahead: f1 at 2000 ms and f2 at 1000 ms gives -1,
	 * and equal times give 0.
	 */
	public int compareModified(File f1, File f2) {

		if (f1.lastModified() > f2.lastModified()) {
			return -1;
		} else if (f1.lastModified() < f2.lastModified()) {
			return 1;
		} else {
			return 0;
		}
	}
	final WpLocalLoadOnSubscribe owner;
}
