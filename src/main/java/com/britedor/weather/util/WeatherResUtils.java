/*
 * Maps the app's numeric weather codes and pollution levels to Android resources: an icon, a text,
 * a background and an air quality text. Each method loads a fallback resource first and then
 * overwrites it in a switch, so any code without a case returns the fallback. The icon and text
 * methods handle the same codes, while the background method groups several codes onto one shared
 * background.
 */
package com.britedor.weather.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.britedor.weather.widget.R;

/**
 * 摘要：天气UI资源管理工具类
 */
public class WeatherResUtils {

    /**
     * Resolves weatherCode to a Drawable through the context's Resources. It handles codes 0 to 6,
     * 8 to 13, 15 to 17, 19, 20, 27 to 30 and 34 to 38.
     */
    public static Drawable getWeatherIcon(Context context, int weatherCode) {
        // This is the fallback for codes with no case, for example 7, 14, 21, 40 or a negative
        // value; case 0 below yields the same drawable explicitly.
        Drawable icon = context.getResources().getDrawable(R.drawable.weather_unkonw);

        switch (weatherCode) {
            case 0:
                icon = context.getResources().getDrawable(R.drawable.weather_unkonw);
                break;
            case 1:
                icon = context.getResources().getDrawable(R.drawable.weather_sunny);
                break;
            case 2:
                icon = context.getResources().getDrawable(R.drawable.weather_cloudy);
                break;
            case 3:
                icon = context.getResources().getDrawable(R.drawable.weather_shower);
                break;
            case 4:
                icon = context.getResources().getDrawable(R.drawable.weather_thundershower);
                break;
            case 5:
                icon = context.getResources().getDrawable(R.drawable.weather_thundershower_and_hail);
                break;
            case 6:
                icon = context.getResources().getDrawable(R.drawable.weather_sleet);
                break;
            // Code 7 has no case, so it keeps the unknown icon set above.
            case 8:
                icon = context.getResources().getDrawable(R.drawable.weather_sprinkle);
                break;
            case 9:
                icon = context.getResources().getDrawable(R.drawable.weather_light_to_moderate_rain);
                break;
            case 10:
                icon = context.getResources().getDrawable(R.drawable.weather_moderate_rain);
                break;
            case 11:
                icon = context.getResources().getDrawable(R.drawable.weather_heavy_rain);
                break;
            case 12:
                icon = context.getResources().getDrawable(R.drawable.weather_torrential_rain);
                break;
            case 13:
                icon = context.getResources().getDrawable(R.drawable.weather_downpour);
                break;
            // Code 14 is absent, so it also keeps the unknown icon.
            case 15:
                icon = context.getResources().getDrawable(R.drawable.weather_moderate_to_heavy_rain);
                break;
            case 16:
                icon = context.getResources().getDrawable(R.drawable.weather_big_storm);
                break;
            case 17:
                icon = context.getResources().getDrawable(R.drawable.weather_heavy_rain_to_heavy_rain);
                break;
            // Code 18 has no case; 17 is followed directly by 19.
            case 19:
                icon = context.getResources().getDrawable(R.drawable.weather_snow_shower);
                break;
            case 20:
                icon = context.getResources().getDrawable(R.drawable.weather_scouther);
                break;
            // Codes 21 to 26 have no icon case and return the unknown icon.
            case 27:
                icon = context.getResources().getDrawable(R.drawable.weather_fog);
                break;
            case 28:
                icon = context.getResources().getDrawable(R.drawable.weather_sand_storm);
                break;
            case 29:
                icon = context.getResources().getDrawable(R.drawable.weather_fly_ash);
                break;
            case 30:
                icon = context.getResources().getDrawable(R.drawable.weather_blowing_sand);
                break;
            // Codes 31 to 33 are absent as well and give the unknown icon.
            case 34:
                icon = context.getResources().getDrawable(R.drawable.weather_overcast_sky);
                break;
            case 35:
                icon = context.getResources().getDrawable(R.drawable.weather_heavy_snow);
                break;
            case 36:
                icon = context.getResources().getDrawable(R.drawable.weather_moderate_snow);
                break;
            case 37:
                icon = context.getResources().getDrawable(R.drawable.weather_haze);
                break;
            case 38:
                icon = context.getResources().getDrawable(R.drawable.weather_snow);
                break;
        }

        // Codes above 38 also reach this line unchanged, e.g. 39 returns the unknown icon.
        return icon;
    }

    /**
     * Uses the same code set and fallback as getWeatherIcon but returns a string resource. A code
     * added to or removed from one switch needs the same change in the other, or a code will show
     * a matching icon with the unknown text, or the reverse.
     */
    public static String getWeatherText(Context context, int weatherCode) {

        // Any unmatched code, such as 7 or 99, returns this unknown text.
        String text = context.getResources().getString(R.string.weather_unkonw);

        switch (weatherCode) {
            case 0:
                text = context.getResources().getString(R.string.weather_unkonw);
                break;
            case 1:
                text = context.getResources().getString(R.string.weather_sunny);
                break;
            case 2:
                text = context.getResources().getString(R.string.weather_cloudy);
                break;
            case 3:
                text = context.getResources().getString(R.string.weather_shower);
                break;
            case 4:
                text = context.getResources().getString(R.string.weather_thundershower);
                break;
            case 5:
                text = context.getResources().getString(R.string.weather_thundershower_and_hail);
                break;
            case 6:
                text = context.getResources().getString(R.string.weather_sleet);
                break;
            // As in the icon switch, code 7 has no case here.
            case 8:
                text = context.getResources().getString(R.string.weather_sprinkle);
                break;
            case 9:
                text = context.getResources().getString(R.string.weather_light_to_moderate_rain);
                break;
            case 10:
                text = context.getResources().getString(R.string.weather_moderate_rain);
                break;
            case 11:
                text = context.getResources().getString(R.string.weather_heavy_rain);
                break;
            case 12:
                text = context.getResources().getString(R.string.weather_torrential_rain);
                break;
            case 13:
                text = context.getResources().getString(R.string.weather_downpour);
                break;
            // Code 14 is skipped here too, keeping the text set equal to the icon set.
            case 15:
                text = context.getResources().getString(R.string.weather_moderate_to_heavy_rain);
                break;
            case 16:
                text = context.getResources().getString(R.string.weather_big_storm);
                break;
            case 17:
                text = context.getResources().getString(R.string.weather_heavy_rain_to_heavy_rain);
                break;
            // Codes 18 and 21 to 26 are missing, matching the icon mapping.
            case 19:
                text = context.getResources().getString(R.string.weather_snow_shower);
                break;
            case 20:
                text = context.getResources().getString(R.string.weather_scouther);
                break;
            case 27:
                text = context.getResources().getString(R.string.weather_fog);
                break;
            case 28:
                text = context.getResources().getString(R.string.weather_sand_storm);
                break;
            case 29:
                text = context.getResources().getString(R.string.weather_fly_ash);
                break;
            case 30:
                text = context.getResources().getString(R.string.weather_blowing_sand);
                break;
            // Codes 31 to 33 are missing as well.
            case 34:
                text = context.getResources().getString(R.string.weather_overcast_sky);
                break;
            case 35:
                text = context.getResources().getString(R.string.weather_heavy_snow);
                break;
            case 36:
                text = context.getResources().getString(R.string.weather_moderate_snow);
                break;
            case 37:
                text = context.getResources().getString(R.string.weather_haze);
                break;
            case 38:
                text = context.getResources().getString(R.string.weather_snow);
                break;
        }

        return text;

    }

    /**
     * Collapses weather codes into six backgrounds: unknown, sunny, rain, snow, overcast and
     * blowing sand. Case labels stacked without a break share the assignment below them.
     */
    public static Drawable getWeatherBackground(Context context, int weatherCode) {

        // This is also the result for codes 35 to 38, which have icons and texts but no background
        // case, e.g. 37 returns the unknown background.
        Drawable bgWeather = context.getResources().getDrawable(R.drawable.weather_unkonw_bg);

        switch (weatherCode) {
            case 0:
                bgWeather = context.getResources().getDrawable(R.drawable.weather_unkonw_bg);
                break;
            case 1:
            // Code 2 shares the sunny background with code 1.
            case 2:
                bgWeather = context.getResources().getDrawable(R.drawable.weather_sunny_bg);
                break;
            // Codes 3 to 5, 8 to 13 and 15 to 17 all fall through to the rain background; the
            // blank lines between them do not end the group.
            case 3:
            case 4:
            case 5:

            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:

            case 15:
            case 16:
            case 17:
                bgWeather = context.getResources().getDrawable(R.drawable.weather_rain_bg);
                break;
            // Code 6 sits out of numeric order here and gets the snow background together with 19
            // and 20.
            case 6:
            case 19:
            case 20:
                bgWeather = context.getResources().getDrawable(R.drawable.weather_snow_bg);
                break;
            // Codes 27 and 34 share the overcast background.
            case 27:
            case 34:
                bgWeather = context.getResources().getDrawable(R.drawable.weather_overcast_sky_bg);
                break;
            // Codes 28 to 30 share the blowing sand background.
            case 28:
            case 29:
            case 30:
                bgWeather = context.getResources().getDrawable(R.drawable.weather_blowing_sand_bg);
                break;
        }

        return bgWeather;

    }

    /**
     * Maps pollution levels 1 to 5 to an air quality string. Level 0, negative levels and levels
     * above 5 return the same text as level 1.
     */
    public static String getAirQualityText(Context context, int pollutionLevel) {
        String airQuality = context.getResources().getString(R.string.air_quality_good);

        switch (pollutionLevel) {
            case 1:
                airQuality = context.getResources().getString(R.string.air_quality_good);
                break;
            case 2:
                airQuality = context.getResources().getString(R.string.air_quality_fine);
                break;
            case 3:
                // Context.getString reads the same string resource as getResources().getString, so
                // cases 3 to 5 work the same way as cases 1 and 2.
                airQuality = context.getString(R.string.air_quality_mild_contamination);
                break;
            case 4:
                airQuality = context.getString(R.string.air_quality_moderately_polluted);
                break;
            case 5:
                airQuality = context.getString(R.string.air_quality_heavily_polluted);
                break;
        }

        return airQuality;
    }

}
