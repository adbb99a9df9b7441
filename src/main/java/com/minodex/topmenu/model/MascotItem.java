/*
 * Pairs a picture with its identifier in two public fields that the builder of the item sets;
 * nothing here checks them.
 */
package com.minodex.topmenu.model;

import android.graphics.Bitmap;

/**
 * One face of the pendulum card. identifier is the cache file name of the picture (or one of the
 * two default identifiers of the bundled pictures).
 */
public class MascotItem {

    public String identifier;

    public Bitmap bitmap;
}
