/*
 * Plain serializable record of one named weather reading, with its unit and description.
 */
package com.britedor.weather.data;

import java.io.Serializable;

public class WeatherDetail implements Serializable {
    public String name;

    public String value;

    public String unit;

    public String description;
}
