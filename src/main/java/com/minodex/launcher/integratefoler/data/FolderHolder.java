/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package com.minodex.launcher.integratefoler.data;

class FolderHolder {
}
