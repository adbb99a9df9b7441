/*
 * Lazily created singleton bound to the app's storage context. It builds the default widget list
 * and reads package install times for WidgetOrderComparator. The constructor records the app's own
 * package name, and a shared LabelComparator is published for sorting widgets by label.
 */
package com.minodex.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.minodex.storage.StorageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class WidgetManager {

    private static WidgetManager instance;
    private Context context;

    private WidgetManager() {
        context = StorageUtils.getContext();
        // packageNames is declared further down, but field initializers run before this body, so
        // the list already exists here.
        packageNames.add(context.getPackageName());
    }

    public static WidgetManager getInstance() {
        if (instance == null) {
            instance = new WidgetManager();
        }
        return instance;
    }

    private ArrayList widgetList = new ArrayList();
    private ArrayList sortedList = new ArrayList();
    private Map dateCache = new HashMap();
    private ArrayList packageNames = new ArrayList();
    public static final Comparator widgetComparator = new LabelComparator();

    /**
     * Builds a fresh list on each call, with the weather 4x1 first and the memory-clean 1x1
     * second, so callers may modify it.
     */
    public ArrayList getDefaultWidgets() {

        ArrayList widgets = new ArrayList();

        widgets.add(BuiltinWidget.createWeatherWidget4x1());
        widgets.add(BuiltinWidget.createMemoryCleanWidget1x1());

        return widgets;

    }

    private ArrayList cachedWidgets = null;

    public Date getFirstInstallTime(String pkgName) {
        PackageManager pm = StorageUtils.getContext().getPackageManager();
        Date firstInstallTime = null;
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(pkgName, 0);
            // firstInstallTime is read by reflection, so a PackageInfo without that field ends in
            // NoSuchFieldException and yields null.
            Field field = PackageInfo.class.getField("firstInstallTime");
            long timestamp = field.getLong(pi);
            firstInstallTime = new Date(timestamp);
            return firstInstallTime;
        } catch (NameNotFoundException e) {
            // An unknown package returns null without logging; the reflective failures below print
            // a stack trace and also end in null.
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
