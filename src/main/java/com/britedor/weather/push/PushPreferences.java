/*
 * Singleton over the push_preferences store, keeping the last received message version and a
 * request minute fixed per install. The Context of the first getInstance call builds the store
 * used by all later calls.
 */
package com.britedor.weather.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * 
 * 配置
 * 
 */
public class PushPreferences {
    
    private static PushPreferences instance;
    
    private SharedPreferences prefs;
    
    private PushPreferences(Context c) {
        prefs = c.getSharedPreferences("push_preferences", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static PushPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new PushPreferences(context);
        }
        return instance;
    }

    /**
     * 当前广告版本
     */
    public int getVersion() {
        // This stays 0 until a message has been received, so the first request sends version 0.
        return prefs.getInt("push_version", 0);
    }
    
    public void setVersion(int version) {
        prefs.edit().putInt("push_version", version).commit();
    }


    /**
     * 接口请求分钟
     */
    public int getRequestMinute(){
        int minute = prefs.getInt("request_push_minute", -1);
        // -1 marks an unset minute, so the first call draws a value from 0 to 59 and saves it, and
        // that minute stays fixed from then on.
        if(minute == -1){
            minute = new Random(System.currentTimeMillis()).nextInt(60);
            setRequestMinute(minute);
        }
        return minute;
    }
    
    private void setRequestMinute(int minute) {
        prefs.edit().putInt("request_push_minute", minute).commit();
    }
}
