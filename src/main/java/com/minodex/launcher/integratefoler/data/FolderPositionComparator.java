/*
 * Orders app items by usage count, reversing the sense of CompareUtils.compareCounts;
 * FolderIconFactory exposes it as positionComparator.
 */
package com.minodex.launcher.integratefoler.data;

import com.minodex.kitset.util.CompareUtils;
import com.minodex.launcher.item.AppItem;

import java.util.Comparator;

class FolderPositionComparator implements Comparator {
   @Override
   public int compare(Object object1, Object object2) {
      return compareRank((AppItem) object1, (AppItem) object2);
   }
   
   // Highest usage count first.
   public int compareRank(AppItem info1, AppItem info2) {
      // Multiplying by -1 swaps the sign of the result, so whichever item compareCounts would put
      // first now sorts last.
      return CompareUtils.compareCounts(info1.usageCount, info2.usageCount) * -1;
   }
}
