/*
 * Singleton that asks the launcher's content provider which folder, if any, already holds an app
 * from a given package, by matching the package name inside each stored intent.
 */
package com.minodex.launcher.integratefoler.data;

import android.content.Context;
import android.database.Cursor;

import com.minodex.launcher.model.FavoritesContract;

/**
 * Looks up in the launcher table which folder already holds apps of a package.
 */
public class IntegrateFolderManager {
   private static IntegrateFolderManager instance;

   public static synchronized IntegrateFolderManager getInstance() {
      if (instance == null) {
         instance = new IntegrateFolderManager();
      }
      return instance;
   }

   /**
    * The id of the first folder holding an app of the package, or -1 when no folder holds one.
    * Folder ids are row ids, so only positive containers are folders.
    */
   public long getContainer(Context context, String packageName) {
      long container = -1;
      Cursor c = null;
      try {
         // Example: package com.a.b gives the pattern %component=com.a.b/%, which matches intents
         // that name a component of that package.
         c = context.getContentResolver().query(FavoritesContract.getUri(),
               new String[]{"container"}, "container > 0 and intent like ?",
               new String[]{"%component=" + packageName + "/%"}, null);
         // No sort order is given, so when several folders match, the one returned is whichever
         // row the provider yields first.
         if (c != null && c.moveToFirst()) {
            container = c.getLong(0);
         }
      } finally {
         // Closed in finally so the cursor is released even when reading it throws.
         if (c != null) {
            c.close();
         }
      }
      return container;
   }
}
