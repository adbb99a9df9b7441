/*
 * A grid sliding page that also carries a checked flag: the constructor hands position, size and
 * data list to GridSlidingData, and isChecked returns whatever setChecked last stored, false until
 * then.
 */
package com.minodex.framework.view.draggersliding.checkable;

import com.minodex.framework.view.commonsliding.data.GridSlidingData;

import java.util.List;

public class CheckableDraggerSlidingItem extends GridSlidingData implements CheckableItem {

    private boolean checked;

    public CheckableDraggerSlidingItem(int x, int y, int width, int height, List dataList) {
        super(x, y, width, height, dataList);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
