package com.britedor.weather.activity.weather;

 /**
  * Empty package-private class with no members or behavior.
  */
 class WeatherPlaceholder  {
}
