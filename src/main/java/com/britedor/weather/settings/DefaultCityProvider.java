/*
 * Picks the fallback city from AppInitializer's mode: New Delhi for mode 2, 北京 for any other mode.
 */
package com.britedor.weather.settings;

import com.minodex.kitset.util.AppInitializer;


public class DefaultCityProvider {
    
    public String getDefaultCity() {
        if (2 == AppInitializer.getMode()) {
            return "New Delhi";
        }
        return "北京";
    }
    
}
