/*
 * Declares an empty public class with no fields or methods.
 */
package com.minodex.launcher;

public class EmptyLauncherStub {
}
