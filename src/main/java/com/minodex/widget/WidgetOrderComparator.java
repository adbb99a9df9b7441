/*
 * Puts the newest install first when both items are BuiltinWidgets whose packages have known and
 * different install dates. Otherwise it sorts ascending by span, then spanX, then spanY.
 */
package com.minodex.widget;

import java.util.Comparator;
import java.util.Date;

class WidgetOrderComparator implements Comparator {

    @Override
    public int compare(Object x0, Object x1) {
        return compareWidgets((WidgetItem) x0, (WidgetItem) x1);
    }

    public int compareWidgets(final WidgetItem wit0, final WidgetItem wit1) {
        // 主页自带的和应用安装相关的小道具按照应用安装时间的顺序排
        if (wit0 instanceof BuiltinWidget && wit1 instanceof BuiltinWidget) {
            Date first0 = WidgetManager.getInstance().getFirstInstallTime(
                    ((BuiltinWidget) wit0).getPackageName());
            Date first1 = WidgetManager.getInstance().getFirstInstallTime(
                    ((BuiltinWidget) wit1).getPackageName());
            // A missing or equal date falls through to the size rules. Two widgets from the same
            // package always do, since they share one install time.
            if (first0 != null && first1 != null) {
                if (first1.compareTo(first0) != 0) {
                    return first1.compareTo(first0);
                }
            }
        }

        if (wit0.getSpan() == wit1.getSpan()) {
            if (wit0.spanX == wit1.spanX) {
                return wit0.spanY - wit1.spanY;
            } else {
                // Example: with both spans 1 and spanX 1 versus 4, this returns 1 - 4 = -3, so the
                // 1x1 sorts before the 4x1.
                return wit0.spanX - wit1.spanX;
            }
        }
        return wit0.getSpan() - wit1.getSpan();
    }

}
