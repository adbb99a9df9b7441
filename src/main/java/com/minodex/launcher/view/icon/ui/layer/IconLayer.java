/*
 * Icon drawing layers, whose ordinals are the SparseArray keys that fix drawing order.
 */
package com.minodex.launcher.view.icon.ui.layer;

public enum IconLayer {
    Prepare,
    LargeIconBackgroud,
    Icon,
    IconMask,
    IconFrontground,
    IconBackGround,
    TextBackground,
    Text,
	Hint,
    NewMask,
    NewInstall,
    NewFunction
}
