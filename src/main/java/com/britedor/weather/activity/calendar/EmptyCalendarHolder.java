/*
 * Declares an empty package-private class with no members.
 */
package com.britedor.weather.activity.calendar;

class EmptyCalendarHolder {
}
