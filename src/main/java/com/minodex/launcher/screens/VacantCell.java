/*
 * Mutable description of a free cell region, reused through a static linked pool of up to 100
 * instances guarded by one lock.
 */
package com.minodex.launcher.screens;

public final class VacantCell {

    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;

    private VacantCell nextInPool;

    private static VacantCell sPool;
    private static final Object sPoolLock = new Object();
    private static int sPoolSize = 0;

    /**
     * Pooled instances keep their old coordinates and spans, so callers must set all four fields.
     */
    public static VacantCell obtain() {
        synchronized (sPoolLock) {
            if (sPool == null) {
                return new VacantCell();
            } else {
                VacantCell m = sPool;
                sPool = m.nextInPool;
                sPoolSize--;
                return m;
            }
        }
    }
    public void recycle() {
        synchronized (sPoolLock) {
            // Once 100 instances are pooled, further recycled ones are not linked in and are left
            // to the garbage collector.
            if (sPoolSize < 100) {
                sPoolSize++;
                nextInPool = sPool;
                sPool = this;
            }
        }
    }


    @Override
    public String toString() {
        return "VacantCell[x=" + cellX + ", y=" + cellY + ", spanX=" + spanX + ", spanY=" + spanY + "]";
    }

}
