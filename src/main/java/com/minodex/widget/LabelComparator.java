/*
 * Orders SlidingItems by label through CompareUtils. Only BuiltinWidget items contribute their
 * label; every other item is treated as having an empty label.
 */
package com.minodex.widget;

import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.kitset.util.CompareUtils;

import java.util.Comparator;

class LabelComparator implements Comparator {

    @Override
    public int compare(Object x0, Object x1) {
        // Throws ClassCastException if either argument is not a SlidingItem.
        return compareLabels((SlidingItem)x0, (SlidingItem)x1);
    }

    public int compareLabels(final SlidingItem item0, final SlidingItem item1) {
        return CompareUtils.compare(labelOf(item0), labelOf(item1));
    }

    public boolean isBuiltinWidget(final SlidingItem item) {
        return item instanceof BuiltinWidget;
    }

    public String labelOf(final SlidingItem item) {
        return isBuiltinWidget(item) ? ((BuiltinWidget) item).getLabel() : "";
    }

}
