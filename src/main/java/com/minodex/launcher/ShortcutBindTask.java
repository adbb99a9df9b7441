/*
 * Runnable queued by DefaultShortcutInstaller that passes its newly inserted items to the owner's
 * callbacks through bindPackageItems.
 */
package com.minodex.launcher;

import java.util.List;

class ShortcutBindTask implements Runnable
{
	final DefaultShortcutInstaller owner;
     final List items;


		ShortcutBindTask(DefaultShortcutInstaller installer,
				List newItems)
		{
			this.owner = installer;
			this.items = newItems;
		}

		@Override
		public void run()
		{
			owner.callbacks.bindPackageItems(items, null);
			
		}
}
