/*
 * Describes a widget shipped with the app: a WidgetItem with a fixed item type, an owning package,
 * a provider key and a resource icon. Static factories fill in the preset widgets. Equality and
 * hashing use only package name, kind, spanX and spanY, so two instances that match on those count
 * as the same widget even if their labels or keys differ.
 */
package com.minodex.widget;

import android.graphics.drawable.Drawable;

import com.minodex.storage.StorageUtils;

public class BuiltinWidget extends WidgetItem {

    protected String className;
    protected String packageName;
    private String providerKey;
    private String description = "";
    private int iconRes = -1;
    private boolean configurable;
    private boolean visibleFlag = false;
    private int period;
    private Drawable defaultIcon;

    /**
     * Every instance starts with span 1 and item type 10000 before any factory fills in the rest.
     */
    public BuiltinWidget() {
        span = 1;
        itemType = 10000;
    }

    /**
     * Loads the package manager's default activity icon on the first call and reuses it
     * afterwards.
     */
    public Drawable getDefaultIcon() {
        if (defaultIcon == null) {
            defaultIcon = StorageUtils.getContext().getPackageManager()
                    .getDefaultActivityIcon();
        }
        return defaultIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public String getClassName() {
        return className;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Worked case: null package, kind 1001, spanX 4, spanY 1 gives (0 + 31) * 31 + 1001 + 31 +
        // 4 = 1997. It mixes the same four fields that equals compares, which keeps the two
        // consistent.
        int result = (packageName == null) ? 0 : packageName.hashCode();
        result += prime;
        return result * prime + kind + spanY * prime + spanX;
    }

    @Override
    public boolean equals(Object other) {
        boolean flag = true;
        if (this != other) {
            if (other == null) {
                flag = false;
            } else if (getClass() != other.getClass()) {
                flag = false;
            } else {
                BuiltinWidget bw = (BuiltinWidget) other;
                // Two null package names count as equal.
                if (packageName == null) {
                    if (bw.packageName != null) {
                        return false;
                    }
                } else if (!packageName.equals(bw.packageName)) {
                    return false;
                }
                if (kind != bw.kind) {
                    flag = false;
                } else if (spanX != bw.spanX) {
                    flag = false;

                } else if (spanY != bw.spanY) {
                    flag = false;
                }
            }
        }

        return flag;
    }

    /**
     * Sets only kind, label and icon. Package name, size, provider key and spans keep their
     * defaults.
     */
    public static BuiltinWidget createMemoryCleanWidget() {
        BuiltinWidget mcBuiltinWidget = new BuiltinWidget();
        mcBuiltinWidget.kind = 1000;
        mcBuiltinWidget.label = StorageUtils.getContext().getString(2131165471);
        mcBuiltinWidget.iconRes = 2130837779;
        return mcBuiltinWidget;
    }

    public static BuiltinWidget createMemoryCleanWidget1x1() {
        BuiltinWidget mcBuiltinWidget = new BuiltinWidget();
        mcBuiltinWidget.span = 1;
        mcBuiltinWidget.kind = 1001;
        mcBuiltinWidget.label = StorageUtils.getContext().getString(2131165508);
        mcBuiltinWidget.iconRes = 2130837896;
        mcBuiltinWidget.size = "1x1";
        mcBuiltinWidget.providerKey = "widget_memory_clean_1x1";
        // The owning package is this app; WidgetOrderComparator later uses it to look up the
        // install time.
        mcBuiltinWidget.packageName = StorageUtils.getContext().getPackageName();

        mcBuiltinWidget.spanX = 1;
        mcBuiltinWidget.spanY = 1;
        mcBuiltinWidget.period = 1000;
        mcBuiltinWidget.setConfigurable(true);
        return mcBuiltinWidget;
    }

    public static BuiltinWidget createWeatherWidget4x1() {
        BuiltinWidget wBuiltinWidget = new BuiltinWidget();
        wBuiltinWidget.span = 1;
        // Shares kind 1001 with the 1x1 cleaner, so isExtraWidget is true for both, and equals
        // tells them apart only by their spans.
        wBuiltinWidget.kind = 1001;
        wBuiltinWidget.label = StorageUtils.getContext().getString(2131165494)
                + "(4x1)";
        wBuiltinWidget.iconRes = 2130837781;

        wBuiltinWidget.size = "4x1";
        wBuiltinWidget.providerKey = "widget_weather_view_4x1";
        wBuiltinWidget.packageName = StorageUtils.getContext().getPackageName();

        wBuiltinWidget.spanX = 4;
        wBuiltinWidget.spanY = 1;
        wBuiltinWidget.period = 1000;
        wBuiltinWidget.setConfigurable(true);
        return wBuiltinWidget;
    }

    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
    }

    /**
     * False for null; true only for kind 1001.
     */
    public static boolean isExtraWidget(BuiltinWidget w) {
        return w != null && w.kind == 1001;
    }

}
