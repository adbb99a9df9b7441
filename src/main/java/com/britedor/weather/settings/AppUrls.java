/*
 * Two public static link addresses, kept in mutable fields.
 */
package com.britedor.weather.settings;

/**
 * 
 * App url
 * 
 */
public class AppUrls {

    public static String primaryUrl = "http://links.example/bmAN7b";

    public static String secondaryUrl = "http://links.example/IZ3i6z";
}
