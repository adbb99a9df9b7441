/*
 * Receives the downloaded icon file for a push message and posts a custom-layout system
 * notification showing that icon, the title and the summary. Tapping the notification opens
 * SimpleBrowserActivity with the message's actionContent as the url extra. A failed download shows
 * nothing at all.
 */
package com.britedor.weather.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.minodex.kitset.util.ImageLoadCallback;
import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.britedor.weather.widget.R;

import java.io.File;

final class PushImageCallback implements ImageLoadCallback {
    
    final Context context;
    final PushMessage message;
    
    PushImageCallback(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
    }
    
    @Override
    public void onLoaded(File file) {
        Notification notification = new Notification();
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.push_ads__notify_item);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        
        notification.contentView.setImageViewBitmap(R.id.noitfy_icon, bitmap);
        notification.contentView.setTextViewText(R.id.notify_title, message.title);
        notification.contentView.setTextViewText(R.id.notify_content, message.summary);
        Intent messageIntent = new Intent();
        messageIntent.setClass(context, SimpleBrowserActivity.class);
        messageIntent.putExtra("url", message.actionContent);
        // NEW_TASK is required because the activity is started from a notification, outside any
        // existing activity task.
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // Request code 0 together with FLAG_UPDATE_CURRENT makes each newer message overwrite the
        // extras of the earlier pending intent.
        notification.contentIntent = PendingIntent.getActivity(context, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.drawable.bingo_notify_null;
        notification.tickerText = "";
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another one.
        nm.notify(0, notification);
    }
    
    @Override
    public void onFailed() {
        // nothing
    }
}
