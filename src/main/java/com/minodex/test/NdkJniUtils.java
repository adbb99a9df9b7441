/*
 * Returns a fixed greeting; no native library is loaded and no native method is declared.
 */
package com.minodex.test;

/**
 * The demo's JNI greeting. The native library that answered it is not part of the project, so the
 * greeting is given here in Java.
 */
public class NdkJniUtils {

    public String stringFromJNI() {
        return "Hello from JNI";
    }
}
