package com.britedor.weather.activity.weather;

/**
 * An empty package-private class with no fields or methods.
 */
class WeatherPlaceholder2 {

}
