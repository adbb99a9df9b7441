package com.minodex.launcher.integratefoler;

/**
 * 位置回调
 */
interface PositionCallback
{
    /**
     * 移动到指定startX , startY
     */
    void onMove( int startX , int startY );
}
