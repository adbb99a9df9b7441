/*
 * Single-method test run on demand; it returns true or false when checked.
 */
package com.minodex.launcher.layout;

public interface Condition {
    boolean check();
}
