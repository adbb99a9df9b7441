/*
 * Adapter for search results in which each position is one AppItemInfo from items. Each item is
 * drawn as a newly built AppMaskTextView with the app's title, a fixed row height and the list
 * view's click listeners. Its icon loads in the background through listView.loadIcon. After
 * setItems, the first pass plays a fade-and-scale entry animation on the first 24 positions.
 * Binding the last position turns the animation off until the next setItems.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.minodex.framework.interpolator.OscillatingInterpolator;
import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.view.icon.ui.impl.AppMaskTextView;

import java.util.List;

class ListItemAdapter extends BaseAdapter {

	private boolean animateEntries = true;

	final AllappsListview listView;

	/**
	 * Holds AppItemInfo objects and must be set through setItems before the adapter is queried.
	 */
	List items;

	public ListItemAdapter(AllappsListview listView) {
		this.listView = listView;
	}
	
    /**
     * Set the app items to show
     * @param items the items
     */
    public void setItems(List items) {
        this.items = items;
        // Re-arms the entry animation for the new result set.
        animateEntries = true;
    }
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
     * Return the view to draw
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppItemInfo item = (AppItemInfo)items.get(position);

        // convertView is not reused, so each bind creates a new view and starts a new icon load.
        AppMaskTextView maskTextView = new AppMaskTextView(listView.context);
        maskTextView.setLabel(item.getTitle());
        maskTextView.setTextColor(0xFFFFFFFF);
        maskTextView.setShadowEnabled(true);
        maskTextView.setTag(item);

        listView.loadIcon(item, null, maskTextView);
        
        AbsListView.LayoutParams itemLayout = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) listView.itemHeightPx);
        maskTextView.setLayoutParams(itemLayout);

        maskTextView.setOnClickListener(listView.iconClickListener);
        maskTextView.setOnLongClickListener(listView.itemLongClickListener);

        // The check position / 4 <= 5 holds for positions 0 to 23. Position 23 is in row 5 and
        // animates, while position 24 is in row 6 and does not.
        if (animateEntries) {
            // Only the first six rows of four are animated
            if (position / 4 <= 5) {
                maskTextView.startAnimation(createEntryAnimation(0, 200, 0));
            }
        }
        
        // Reaching the last item ends the animated pass, so later rebinds during scrolling do not
        // replay the animation.
        if (position == items.size() - 1) {
        	animateEntries = false;
        }

        return maskTextView;
    }
    
    /**
     * Builds a fade from startAlpha to opaque and a scale from zero to full size around the view's
     * centre. Both share the same duration, start offset and OscillatingInterpolator settings.
     */
    public AnimationSet createEntryAnimation(float startAlpha, int duration, int startOffset) {
        AnimationSet animationSet = new AnimationSet(true);
        Animation myFadeInAnimation = new AlphaAnimation(startAlpha, 1.0f);
        myFadeInAnimation.setDuration(duration);
        myFadeInAnimation.setStartOffset(startOffset);
        myFadeInAnimation.setInterpolator(new OscillatingInterpolator(1, 0.5f));
        animationSet.addAnimation(myFadeInAnimation);

        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setStartOffset(startOffset);
        scaleAnimation.setInterpolator(new OscillatingInterpolator(1, 0.5f));
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

}
