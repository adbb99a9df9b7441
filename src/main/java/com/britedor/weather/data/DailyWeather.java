package com.britedor.weather.data;

import java.io.Serializable;

/**
 * 七天天气中的一天
 * 
 */
public class DailyWeather implements Serializable {

    public int daytimeWeatherType;

    public String daytimeWindPower;

    public String sunrise;

    public int nightWeatherType;

    public String nightWindPower;

    public String sunset;

    public String maxTemperature;

    public String minTemperature;

    public String week;

    public String date;
}
