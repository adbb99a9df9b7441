/*
 * Data item for one page of the preview strip. It holds the workspace screen index the page stands
 * for and a type flag, where 1 marks the trailing add-screen page. The index is assigned only
 * through setPosition, the SlidingItem method; there is no other setter.
 */
package com.minodex.launcher.screens.preview;

import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.item.LauncherItem;

public class PreviewScreenItem extends LauncherItem implements SlidingItem {


    private int screenIndex;
    private int screenType = 0;

    /**
     * 获取屏的序号
     *
     * @return 屏的序号
     */
    public int getScreenIndex() {
        return screenIndex;
    }

    /**
     * 设置屏的序号
     *
     * @param i 屏的序号
     */
    @Override
    public void setPosition(int i) {
        this.screenIndex = i;
    }


    public PreviewScreenItem() {
    }

    /**
     * 获取屏类型
     *
     * @return 屏的类型 0：普通屏；1：最后一屏（添加按钮屏）；
     */
    public int getScreenType() {
        return screenType;
    }

    /**
     * 设置屏类型
     *
     * @param type 屏的类型 0：普通屏；1：最后一屏（添加按钮屏）；
     */
    public void setScreenType(int type) {
        this.screenType = type;
    }
}
