/*
 * Orders app items by the string form of their titles through CompareUtils; FolderIconFactory
 * exposes it as titleComparator.
 */
package com.minodex.launcher.integratefoler.data;

import com.minodex.kitset.util.CompareUtils;
import com.minodex.launcher.item.AppItem;

import java.util.Comparator;

class FolderTitleComparator implements Comparator {
   @Override
   public int compare(Object object1, Object object2) {
      return compareTitles((AppItem) object1, (AppItem) object2);
   }
   
   public int compareTitles(AppItem info1, AppItem info2) {
      // Both titles must be non-null, or toString throws a NullPointerException.
      return CompareUtils.compare(info1.title.toString(), info2.title.toString());
   }
}
