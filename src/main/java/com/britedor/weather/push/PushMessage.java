/*
 * One push message as parsed by PushFetcher; PushManager displays only type 1.
 */
package com.britedor.weather.push;

/**
 * 
 * 广告推送消息结构
 * 
 */
public class PushMessage {
    
    public int version;
    
    /**
     * 1：notify广告
     */
    public int type;
    
    public String iconUrl;
    
    public String title;
    
    public String summary;
    
    public String actionContent;
}
