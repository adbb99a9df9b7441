/*
 * Search bar row whose remote-search icon gets a click listener on inflation and a long click that
 * is passed on to the whole bar. fadeIn and fadeOut run 400 ms alpha animations, with listeners
 * that finish the show or hide. As a ScreenVisibilityListener, the bar turns invisible on onShow
 * and visible on onHide, unless the launcher is in widget mode. While blockInteraction is in
 * effect, touch interception and touch handling both return false.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.AppContextHolder;

public class QSearchBar extends LinearLayout implements View.OnLongClickListener, ScreenVisibilityListener {
	private ImageView remoteSearchIcon;
	private TextView searchEdit;
	

	private boolean interactionBlocked = false;
	
	public QSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public QSearchBar(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        remoteSearchIcon = (ImageView) findViewById(R.id.ivRemoteSearch);
        searchEdit = (TextView) findViewById(R.id.searcherEdit);
        remoteSearchIcon.setOnClickListener(new QSearchBarClickListener(this));
        remoteSearchIcon.setOnLongClickListener(this);
    }

	@Override
	public boolean onLongClick(View v) {
		// Passes the icon's long press on to the bar itself, so long-click handling on the bar
		// takes over.
		return performLongClick();
	}
	 
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

    public void fadeOut(){
        ObjectAnimator animate = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 0f});

		animate.setDuration(400);

        animate.addListener(new QSearchBarHideListener(this));

        animate.start();
    }

    public void fadeIn(){
        ObjectAnimator animate = ObjectAnimator.ofFloat(this, "alpha", new float[]{0f, 1f});

    	animate.setDuration(400);

        animate.addListener(new QSearchBarShowListener(this));

        animate.start();
    }

    @Override
    public void onShow() {
        // The visibility set here is the reverse of the callback: onShow makes the bar invisible
        // and onHide makes it visible, and in widget mode neither changes it.
        if(!AppContextHolder.getLauncher().isInWidgetMode())
            this.setVisibility(INVISIBLE);
    }

    @Override
    public void onHide() {
        if(!AppContextHolder.getLauncher().isInWidgetMode())
            this.setVisibility(VISIBLE);
    }
	
	public void blockInteraction(){
		this.interactionBlocked = true;
	}
	
	public void unblockInteraction(){
		this.interactionBlocked = false;
	}
	
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// The logged value comes from its own call to super, made whether or not interaction is
    	// blocked.
    	Log.e("navigationview", "qsearbar:"+ev.getAction()+","+interactionBlocked+","+super.onInterceptTouchEvent(ev));
    	return interactionBlocked? false : super.onInterceptTouchEvent(ev);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent ev) {
    	// When blocked, returning false tells the parent that the bar did not consume the touch.
    	Log.e("navigationview", "11qsearbar:"+ev.getAction()+","+interactionBlocked+","+super.onTouchEvent(ev));
    	return interactionBlocked ? false : super.onTouchEvent(ev);
    }
}
