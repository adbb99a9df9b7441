/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.britedor.weather.widget;

class PlaceholderHolder{
}
