/*
 * Serializable snapshot of current conditions plus hourly and daily forecasts. parse builds it
 * from a JSON string, and WeatherCache stores it through Java serialization. parse reads fixed
 * keys from the top-level object. It then turns the HourWeather array into HourWeather objects and
 * the SevenDayWeather array into DailyWeather objects, keeping the array order.
 */
package com.britedor.weather.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 天气信息
 * 
 */
public class WeatherInfo implements Serializable {
    
    public String temperature;
    
    public String maxTemperature;
    
    public String minTemperature;
    
    public String temperatureF;
    
    public String maxTemperatureF;
    
    public String minTemperatureF;
    
    public int weatherType;
    
    public String humidity;
    
    public String windPower;
    
    public String ultravioletRays;
    
    public int airQuality;
    
    public String pm25;
    
    /**
     * These are raw lists: parse fills hourWeather with HourWeather items and sevenDayWeather with
     * DailyWeather items.
     */
    public List hourWeather;
    
    public List sevenDayWeather;
    
    
    /**
     * Every key read with getString, getInt or getJSONArray is required, and a missing or mistyped
     * one throws JSONException, so no partial object is ever returned.
     */
    public static WeatherInfo parse(String content) throws JSONException {
        WeatherInfo res = new WeatherInfo();
        JSONObject json = new JSONObject(content);
        res.temperature = json.getString("Temperature");
        res.maxTemperature = json.getString("MaxTemperature");
        res.minTemperature = json.getString("MinTemperature");
        res.temperatureF = json.getString("TemperatureF");
        res.maxTemperatureF = json.getString("MaxTemperatureF");
        res.minTemperatureF = json.getString("MinTemperatureF");
        res.weatherType = json.getInt("WeatherType");
        res.humidity = json.getString("Humidity");
        res.windPower = json.getString("WindPower");
        // optString does not throw when UltravioletRays is absent, which makes it the only
        // optional top-level field.
        res.ultravioletRays = json.optString("UltravioletRays");
        res.airQuality = json.getInt("AirQuality");
        res.pm25 = json.getString("PM25");
        
        List hours = new ArrayList();
        JSONArray a1 = json.getJSONArray("HourWeather");
        // An empty array gives an empty list, never null, and each element must carry Hour,
        // WeatherType and HourTemperature.
        for (int i = 0; i < a1.length(); i++) {
            HourWeather hw = new HourWeather();
            JSONObject j = a1.getJSONObject(i);
            hw.hour = j.getInt("Hour");
            hw.weatherType = j.getInt("WeatherType");
            hw.temperature = j.getString("HourTemperature");
            hours.add(hw);
        }
        res.hourWeather = hours;
        
        List days = new ArrayList();
        JSONArray a2 = json.getJSONArray("SevenDayWeather");
        // The loop takes however many entries the array holds, not a fixed seven.
        for (int i = 0; i < a2.length(); i++) {
            DailyWeather dw = new DailyWeather();
            JSONObject j = a2.getJSONObject(i);
            dw.daytimeWeatherType = j.getInt("DaytimeWeatherType");
            dw.daytimeWindPower = j.getString("DaytimeWindPower");
            dw.sunrise = j.getString("Sunrise");
            dw.nightWeatherType = j.getInt("NightWeatherType");
            dw.nightWindPower = j.getString("NightWindPower");
            dw.sunset = j.getString("Sunset");
            dw.maxTemperature = j.getString("MaxTemperature");
            dw.minTemperature = j.getString("MinTemperature");
            days.add(dw);
        }
        res.sevenDayWeather = days;
        return res;
    }
    
}
