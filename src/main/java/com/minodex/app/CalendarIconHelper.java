/*
 * Draws the current weekday and day of month onto the calendar app's launcher icon. One lazily
 * created instance picks the calendar component once, from AppLookup or a fixed fallback. It keeps
 * that component as the only key of componentMap, which isCalendarApp and isCalendarComponent
 * test. updateCalendarIcon takes that component's cached icon and passes it to drawCalendarIcon,
 * which redraws the bitmap in place and can broadcast an icon-changed notice.
 */
package com.minodex.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherBitmapCache;
import com.minodex.launcher.R;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.support.IconData;
import com.minodex.storage.StorageUtils;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarIconHelper {
    public final ComponentName calendarComponent;
    private static CalendarIconHelper instance = null;

    private final int stateOn = 1;
    private final int stateOff = 2;

    private int dayOfMonth;
    private int dayOfWeek;
    private HashMap componentMap;

    private CalendarIconHelper() {
        // A non-null result is read as the package at index 0 and the class at index 1.
        String[] lookComponent = AppLookup.getInstance().lookupComponent("com.android.calendar|com.android.calendar.calendaractivity");
        if (lookComponent != null) {
            calendarComponent = new ComponentName(lookComponent[0], lookComponent[1]);
        } else {
            calendarComponent = new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity");
        }
        componentMap = new HashMap();
        componentMap.put(calendarComponent, "");
        // Calendar field 5 is the day of month and field 7 the day of week; drawCalendarIcon reads
        // both again on every call.
        dayOfMonth = Calendar.getInstance().get(5);
        dayOfWeek = Calendar.getInstance().get(7);
    }

    public static CalendarIconHelper getInstance() {
        if (instance == null) {
            instance = new CalendarIconHelper();
        }
        return instance;
    }

    public boolean isCalendarApp(AppItem appInfo) {
        if (appInfo == null || appInfo.intent == null) {
            return false;
        }
        return isCalendarComponent(appInfo.intent.getComponent());
    }

    public boolean isCalendarComponent(ComponentName component) {
        return componentMap.containsKey(component);
    }

    public void updateCalendarIcon(Launcher launcher) {
        LauncherBitmapCache iconCache = (LauncherBitmapCache) StorageUtils.getAppFilter();
        drawCalendarIcon(launcher, iconCache.getIcon(calendarComponent), calendarComponent, true);
    }

    public void drawCalendarIcon(Context context, IconData iconData, ComponentName component, boolean needStateChange) {
        if (iconData != null && component != null) {
            int iconWidth = iconData.icon.getWidth();
            int iconHeight = iconData.icon.getHeight();
            Canvas canvas;
            try {
                // A Canvas needs a mutable bitmap. If wrapping the cached icon fails, the icon
                // becomes a mutable ARGB_8888 copy of the background drawable, is flagged as not
                // installed, and has its size read again.
                canvas = new Canvas(iconData.icon);
            } catch (Exception e) {
                e.printStackTrace();
                iconData.icon = BitmapFactory.decodeResource(context.getResources(), 2130837698).copy(Bitmap.Config.ARGB_8888, true);
                iconData.isInstalled = false;
                iconWidth = iconData.icon.getWidth();
                iconHeight = iconData.icon.getHeight();
                canvas = new Canvas(iconData.icon);
            }
            Paint paint = new Paint(1);
            // The zero-filled array is written over every pixel, which clears the icon to fully
            // transparent before the background is drawn.
            int[] pixels = new int[(iconWidth * iconHeight)];
            iconData.icon.setPixels(pixels, 0, iconWidth, 0, 0, iconWidth, iconHeight);
            Bitmap calendarBg = BitmapFactory.decodeResource(context.getResources(), 2130837698);
            canvas.drawBitmap(calendarBg, 0.0f, 0.0f, new Paint());
            String[] weekNames = context.getResources().getStringArray(R.array.bbase_weeks);
            Calendar calendar = Calendar.getInstance();
            dayOfMonth = calendar.get(5);
            dayOfWeek = calendar.get(7);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index runs from 0 to 6 and bbase_weeks
            // needs at least seven entries.
            String week = weekNames[dayOfWeek - 1];
            paint.setColor(-1);
            // Text size scales with icon width against a base of 68: a 136-pixel icon gets
            // 24-pixel weekday text here and 60-pixel day text below.
            paint.setTextSize(((float) (((iconWidth * 1) * 12) * 1)) / 68.0f);
            int weekWidth = (int) paint.measureText(week);
            Paint.FontMetrics weekFontMetrics = paint.getFontMetrics();
            int weekHeight = (int) (((double) ((float) Math.ceil((double) (weekFontMetrics.descent - weekFontMetrics.ascent)))) * 1.0d);
            canvas.drawText(week, ((float) ((iconWidth - weekWidth) * 1)) / 2.0f, ((float) weekHeight) - 1.5f, paint);
            String day = "" + dayOfMonth;
            paint.setColor(Color.parseColor("#635e79"));
            paint.setTextSize(((float) (((iconWidth * 1) * 30) * 1)) / 68.0f);
            paint.setShadowLayer(0.0f, 1.0f, 1.0f, -16777216);
            paint.setFakeBoldText(true);
            int dayWidth = (int) paint.measureText(day);
            Paint.FontMetrics dayFontMetrics = paint.getFontMetrics();
            // The day baseline is 17% of the height cast to int, plus the weekday baseline, plus
            // 60% of the rounded-up day line height; for a 136-pixel icon the first term is 23.
            canvas.drawText(day, ((float) ((iconWidth - dayWidth) * 1)) / 2.0f, (int) (iconHeight * 0.17f) + (((float) weekHeight) - 1.5f) + (int) (Math.ceil(dayFontMetrics.descent - dayFontMetrics.ascent) * 0.6000000238418579), paint);
            BitmapUtils.recycle(calendarBg);
            if (needStateChange) {
                // Receivers get the redrawn component in the componentName extra.
                Intent intent = new Intent(HiBroadcastReceiver.ACTION_ICON_CHANGED);
                intent.putExtra("componentName", component);
                context.sendBroadcast(intent);
            }
        }
    }
}
