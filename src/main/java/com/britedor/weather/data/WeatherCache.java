/*
 * Keeps one city's WeatherInfo as a text string, together with the time it was saved, so that it
 * can sit in text-only storage. The city-and-object constructor serializes the object at once. The
 * four-field constructor takes back a string that is already encoded. getWeatherInfo decodes the
 * string again on every call.
 */
package com.britedor.weather.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class WeatherCache implements Serializable {
    
    private int type;
    
    private String city;
    
    private String data;
    
    private String time;
    
    public int getType() {
        return type;
    }
    
    public String getCity() {
        return city;
    }
    
    public WeatherInfo getWeatherInfo() {
        return decode(data);
    }
    
    public String getTime() {
        return time;
    }
    
    public String getData() {
        return data;
    }
    
    public WeatherCache(String city, WeatherInfo wi) {
        this.city = city;
        this.data = encode(wi);
        // The time is stored as milliseconds since the epoch, written as a decimal string, and
        // type stays 0 on this path.
        this.time = System.currentTimeMillis() + "";
    }
    
    public WeatherCache(int type, String city, String data, String time) {
        this.type = type;
        this.city = city;
        this.data = data;
        this.time = time;
    }
    
    private String encode(WeatherInfo wi) {
        String s = "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(wi);
            // ISO-8859-1 maps each byte to exactly one char, so the serialized bytes survive the
            // trip to text, and URL encoding then escapes every char that is not plain printable
            // ASCII.
            s = bos.toString("ISO-8859-1");
            s = URLEncoder.encode(s, "UTF-8");
            oos.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    
    private WeatherInfo decode(String data) {
        WeatherInfo wi = null;
        try {
            String s = URLDecoder.decode(data, "UTF-8");
            ByteArrayInputStream bis = new ByteArrayInputStream(s.getBytes("ISO-8859-1"));
            ObjectInputStream ois = new ObjectInputStream(bis);
            wi = (WeatherInfo) ois.readObject();
            ois.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wi;
    }
}
