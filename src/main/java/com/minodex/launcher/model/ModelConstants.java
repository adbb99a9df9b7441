/*
 * Declares an empty class with no fields or methods.
 */
package com.minodex.launcher.model;

public class ModelConstants {
}
