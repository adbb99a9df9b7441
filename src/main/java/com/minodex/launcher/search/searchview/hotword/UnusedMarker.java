/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.minodex.launcher.search.searchview.hotword;

class UnusedMarker {
}
