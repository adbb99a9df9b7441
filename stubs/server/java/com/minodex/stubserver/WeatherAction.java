/*
 * Builds a made-up forecast rather than a measured one. handle answers only actions 9001 and 9002.
 * It picks a row of weather/cities.csv by the nearest coordinates (9002, when both are numbers) or
 * by name. An unknown name borrows the row at the name's hashCode modulo the row count, keeping
 * the given name. weather then indexes the row's pipe-separated patterns and offsets by day of
 * year plus day number. It fills temperatures from a cosine curve: for example, max 30 and min 20
 * at 08:00 give f = 0.5, so 25.
 */
package com.minodex.stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Weather for a city: POST http://weather.example/action/Weather/9001 {"City":name} and
 * .../9002 {"City":name,"Longitude":lon,"Latitude":lat} (the nearest city of the table when both
 * coordinates are numbers, else by name). The answer has the keys that
 * com.britedor.weather.data.WeatherInfo.parse reads, computed from the city's row in
 * data/weather/cities.csv and the time of the request: temperatures follow a daily curve between
 * the day's minimum (02:00) and maximum (14:00); the seven days start today and walk the row's
 * weather patterns from the day of the year.
 */
final class WeatherAction {

    private WeatherAction() {
    }

    static void handle(Call call, int action) throws IOException {
        if (action != 9001 && action != 9002) {
            call.notFound();
            return;
        }
        Map<String, Object> body = ApiActions.body(call);
        if (body == null) {
            return;
        }
        List<Map<String, String>> cities = Catalog.csv("weather/cities.csv");
        Map<String, String> city = null;
        if (action == 9002) {
            Double lon = number(body.get("Longitude"));
            Double lat = number(body.get("Latitude"));
            if (lon != null && lat != null) {
                city = nearest(cities, lon, lat);
            }
        }
        if (city == null) {
            String name = Catalog.stringParam(body, "City");
            if (name == null || name.trim().isEmpty()) {
                call.api(1, "City missing", null);
                return;
            }
            city = byName(cities, name);
            if (city == null) {
                // a city the catalogue lacks (the app knows some 300) gets the climate of a catalogued
                // city picked by its name, under its own name
                city = new java.util.HashMap<>(cities.get(Math.floorMod(name.trim().hashCode(), cities.size())));
                city.put("Name", name.trim());
            }
        }
        call.api(0, null, weather(city, Calendar.getInstance()));
    }

    private static Double number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.valueOf(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Map<String, String> nearest(List<Map<String, String>> cities, double lon, double lat) {
        Map<String, String> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, String> c : cities) {
            double dx = (Double.parseDouble(c.get("Longitude")) - lon) * Math.cos(Math.toRadians(lat));
            double dy = Double.parseDouble(c.get("Latitude")) - lat;
            double d = dx * dx + dy * dy;
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    /** By name or alias, ignoring case and a trailing 市 (北京市 is 北京). */
    private static Map<String, String> byName(List<Map<String, String>> cities, String name) {
        String n = name.trim();
        if (n.endsWith("市")) {
            n = n.substring(0, n.length() - 1);
        }
        for (Map<String, String> c : cities) {
            if (c.get("Name").equalsIgnoreCase(n)) {
                return c;
            }
            for (String alias : c.get("Aliases").split("\\|")) {
                if (alias.equalsIgnoreCase(n)) {
                    return c;
                }
            }
        }
        return null;
    }

    static Map<String, Object> weather(Map<String, String> c, Calendar now) {
        String[] dayTypes = c.get("DayTypes").split("\\|");
        String[] nightTypes = c.get("NightTypes").split("\\|");
        String[] offsets = c.get("Offsets").split("\\|");
        int baseMax = Integer.parseInt(c.get("Max"));
        int baseMin = Integer.parseInt(c.get("Min"));
        int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int hour = now.get(Calendar.HOUR_OF_DAY);

        int[] max = new int[8];
        int[] min = new int[8];
        int[] dayType = new int[8];
        int[] nightType = new int[8];
        for (int d = 0; d < 8; d++) {
            int i = (dayOfYear + d) % dayTypes.length;
            int offset = Integer.parseInt(offsets[(dayOfYear + d) % offsets.length]);
            max[d] = baseMax + offset;
            min[d] = baseMin + offset;
            dayType[d] = Integer.parseInt(dayTypes[i]);
            nightType[d] = Integer.parseInt(nightTypes[i % nightTypes.length]);
        }

        Map<String, Object> w = new LinkedHashMap<String, Object>();
        int t = temperature(max[0], min[0], hour);
        w.put("City", c.get("Name"));
        w.put("Temperature", String.valueOf(t));
        w.put("MaxTemperature", String.valueOf(max[0]));
        w.put("MinTemperature", String.valueOf(min[0]));
        w.put("TemperatureF", String.valueOf(fahrenheit(t)));
        w.put("MaxTemperatureF", String.valueOf(fahrenheit(max[0])));
        w.put("MinTemperatureF", String.valueOf(fahrenheit(min[0])));
        w.put("WeatherType", isDay(hour) ? dayType[0] : nightType[0]);
        w.put("Humidity", c.get("Humidity"));
        w.put("WindPower", c.get("WindPower"));
        w.put("UltravioletRays", c.get("UltravioletRays"));
        w.put("AirQuality", Integer.parseInt(c.get("AirQuality")));
        w.put("PM25", c.get("PM25"));

        // the next 24 hours from the current one
        List<Object> hours = new ArrayList<Object>();
        for (int i = 0; i < 24; i++) {
            int h = (hour + i) % 24;
            int d = (hour + i) / 24;
            Map<String, Object> hw = new LinkedHashMap<String, Object>();
            hw.put("Hour", h);
            hw.put("WeatherType", isDay(h) ? dayType[d] : nightType[d]);
            hw.put("HourTemperature", String.valueOf(temperature(max[d], min[d], h)));
            hours.add(hw);
        }
        w.put("HourWeather", hours);

        List<Object> days = new ArrayList<Object>();
        for (int d = 0; d < 7; d++) {
            Map<String, Object> dw = new LinkedHashMap<String, Object>();
            dw.put("DaytimeWeatherType", dayType[d]);
            dw.put("DaytimeWindPower", c.get("WindPower"));
            dw.put("Sunrise", c.get("Sunrise"));
            dw.put("NightWeatherType", nightType[d]);
            dw.put("NightWindPower", c.get("WindPower"));
            dw.put("Sunset", c.get("Sunset"));
            dw.put("MaxTemperature", String.valueOf(max[d]));
            dw.put("MinTemperature", String.valueOf(min[d]));
            days.add(dw);
        }
        w.put("SevenDayWeather", days);
        return w;
    }

    private static boolean isDay(int hour) {
        return hour >= 6 && hour < 18;
    }

    /** Lowest at 02:00, highest at 14:00. */
    private static int temperature(int max, int min, int hour) {
        double f = (Math.cos(2 * Math.PI * (hour - 14) / 24.0) + 1) / 2;
        return (int) Math.round(min + (max - min) * f);
    }

    private static int fahrenheit(int celsius) {
        return (int) Math.round(celsius * 9 / 5.0 + 32);
    }
}
