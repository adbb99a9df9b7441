/*
 * Root frame that passes key, touch and unhandled-move events to an InputHandler and draws a
 * ScreenSwitchIndicator's overlay below the children and its main layer above them.
 * setDragController and setDrawingDelegate must both be called before the first event or draw,
 * because the overrides use the fields without checks. During a drag, it places drag views by the
 * pixel coordinates in their layout params after the normal layout pass. dispatchTouchEvent offers
 * each touch to two optional listener lists before normal dispatch.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.minodex.launcher.drag.InputHandler;
import com.minodex.launcher.support.ScreenSwitchIndicator;
import com.minodex.launcher.view.DragLayerView;

import java.util.ArrayList;
import java.util.Iterator;

public class DragLayer extends FrameLayout{

	InputHandler dragController;
	ScreenSwitchIndicator drawingDelegate;
	
	public DragLayer( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	public void setDragController(InputHandler dragController) {
        this.dragController = dragController;
    }
	
	public void setDrawingDelegate(ScreenSwitchIndicator delegate) {
		this.drawingDelegate=delegate;
	}
	
	public ScreenSwitchIndicator getDrawingDelegate() {
		return this.drawingDelegate;
	}
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The handler gets the key first; normal dispatch runs only if it declines.
        return dragController.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children get the gesture only while the handler declines to intercept it.
        return dragController.interceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent( MotionEvent ev ) {
    	return dragController.handleTouchEvent( ev );
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return dragController.handleUnhandledMove(focused, direction);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	// The overlay is drawn first so the children paint over it; draw runs last so its output
    	// sits above them.
    	drawingDelegate.drawOverlay( canvas );
        super.dispatchDraw(canvas);
        drawingDelegate.draw( canvas );
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b) {
    	super.onLayout( changed, l, t, r, b );
    	// While dragging, drag views are placed at the position kept in their layout params
        if ( dragController.isDragging() ) {
	        for ( int i=0, count = getChildCount(); i < count; i++ ) {
	        	View child = getChildAt( i );
	        	if ( child instanceof DragLayerView ) {
	        		DragLayerView layerView = (DragLayerView)child;
	        		CellLayoutParams layoutParams = (CellLayoutParams)layerView.getLayoutParams();
	        		// Here cellX and cellY hold pixel positions; cellX 100, cellY 200 with an
	        		// 80x80 size gives bounds 100,200 to 180,280.
	        		layerView.layout( layoutParams.cellX, layoutParams.cellY, layoutParams.cellX + layoutParams.width, layoutParams.cellY + layoutParams.height );
	        	}
	        }            
        }
    }
    
    /**
     * Both lists start null, and the dispatch and removal code skip a list while it is null.
     */
    private ArrayList priorityTouchListeners;
	private ArrayList touchListeners;
    
    public boolean dispatchTouchEvent(MotionEvent event) {
    	if(priorityTouchListeners !=null ) {
    		Iterator iter = priorityTouchListeners.iterator();
    		while(iter.hasNext()) {
    			// A priority listener that returns true consumes the event, so later listeners and
    			// the children never see it.
    			if( ( (View.OnTouchListener) iter.next() ).onTouch(this, event) )
    				return true;
    		}
    	}
    	
    	// Every ordinary listener sees the event, but its return value is ignored and dispatch
    	// goes on.
    	if(touchListeners !=null ) {
    		Iterator iter = touchListeners.iterator();
    		while(iter.hasNext()) {
    			( (View.OnTouchListener) iter.next() ).onTouch(this, event);
    		}
    	}
    	return super.dispatchTouchEvent(event);
    }
    
    public void removeTouchListener(OnTouchListener l) {
		// Does nothing if the list was never created.
		if(touchListeners != null) {
			touchListeners.remove(l);
		}
	}
}
