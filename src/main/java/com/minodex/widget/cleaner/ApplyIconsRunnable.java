package com.minodex.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.minodex.kitset.util.BitmapUtils;


/**
 * Runs on the handler's thread. Paints and sizes are redone first so the relayout uses the current
 * label size. Each view's old drawable goes to BitmapUtils.recycle before it is replaced, and a
 * single layout is requested after all three images are set.
 */
class ApplyIconsRunnable implements Runnable {
	
	final IconLoaderRunnable owner;
	final Drawable iconOne;
	final Drawable iconTwo;
	final Drawable iconThree;
	
	ApplyIconsRunnable(IconLoaderRunnable owner, Drawable iconOne, Drawable iconTwo,
			Drawable iconThree) {
		this.owner = owner;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
	}
	
    @Override
    public void run() {
    	owner.widget.initPaints();
    	owner.widget.updateIconSize();
        BitmapUtils.recycle(owner.widget.iconView.getDrawable());
        owner.widget.iconView.setImageDrawable(iconOne);
        BitmapUtils.recycle(owner.widget.checkView.getDrawable());
        owner.widget.checkView.setImageDrawable(iconTwo);
        BitmapUtils.recycle(owner.widget.sectorView.getDrawable());
        owner.widget.sectorView.setImageDrawable(iconThree);
        owner.widget.requestLayout();
        owner.widget.invalidate();
    }
}
