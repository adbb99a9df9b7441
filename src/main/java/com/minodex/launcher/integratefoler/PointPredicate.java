package com.minodex.launcher.integratefoler;

import android.graphics.Point;

/**
 * 包含一个点
 */
public interface PointPredicate
{
    /**
     * 是否包含了一个point..
     */
    boolean containsPoint( Point point );
}
