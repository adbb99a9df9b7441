/*
 * Holds one hourly forecast entry that WeatherInfo.parse fills from each HourWeather array
 * element.
 */
package com.britedor.weather.data;

import java.io.Serializable;

/**
 * 一天24小时天气
 * 
 */
public class HourWeather implements Serializable {

    public int hour;
    
    public int weatherType;
    
    public String temperature;
}
