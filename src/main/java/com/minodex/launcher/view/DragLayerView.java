/*
 * View hosted in a DragLayer that draws a separate content view rather than children. Its
 * CellLayoutParams carry pixel positions: cellX and cellY act as left and top, as getBounds shows.
 * setLayer and attachToLayer must come first, or setPosition and getBounds have no params to work
 * with.
 */
package com.minodex.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import com.minodex.launcher.screens.CellLayoutParams;
import com.minodex.launcher.screens.DragLayer;

public class DragLayerView extends View {
	protected DragLayer layer = null;
	protected Handler handler = new Handler();
	public View content = null;

	public DragLayerView(Context context) {
		super(context);
	}
	
	public void setLayer(DragLayer layer) {
		this.layer = layer;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){ 
		if (content != null) {
			// Takes the content's current laid-out size and ignores the specs, so content not yet
			// laid out gives 0 by 0.
			setMeasuredDimension(content.getWidth(), content.getHeight());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void attachToLayer(int cellX, int cellY, int width, int height) {
        if (layer != null) {
            layer.addView(this);
    		setLayoutParams(new CellLayoutParams(width, height, cellX, cellY));
        }
	}

	public void setPosition(int left, int top) {
		CellLayoutParams l = (CellLayoutParams)getLayoutParams();
		// Before attachToLayer there are no params, and the move is ignored.
		if (l  != null) {
			l.cellX = left;
			l.cellY = top;
			requestLayout();
		}
	}

	public void removeFromLayer() {
        if (layer != null) {
            layer.removeView(this);
        }
	}

	public Rect getBounds() {
		CellLayoutParams l = (CellLayoutParams)getLayoutParams();
		if (l != null) {
			Rect r = new Rect(l.cellX, l.cellY, l.cellX + l.width,
					l.cellY + l.height);
			return r;
		}
		// An unattached view reports an empty rect at the origin.
		return new Rect();
	}

	public View getContent() {
		return content;
	}

	public void setContent(View content) {
		this.content = content;
	}

    @Override
    protected void onDraw(Canvas canvas) {
        if (content != null) {
            content.draw(canvas);
        }
    }
}
