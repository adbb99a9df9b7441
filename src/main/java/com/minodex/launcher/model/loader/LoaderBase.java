/*
 * Declares an empty package-private class with no members.
 */
package com.minodex.launcher.model.loader;

class LoaderBase {
}
