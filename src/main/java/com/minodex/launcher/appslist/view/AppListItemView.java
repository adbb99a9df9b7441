/*
 * A list row holding four BubbleTextView app cells and one AlphalBetLabel, looked up by id once
 * inflation finishes, so callers get them by index instead of searching the view tree.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minodex.launcher.R;

public class AppListItemView extends LinearLayout {
    private BubbleTextView[] bubbles = new BubbleTextView[4];
    private String key = null;
    private AlphalBetLabel label;

    public AppListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bubbles[0] = (BubbleTextView) findViewById(R.id.first_bubble);
        bubbles[1] = (BubbleTextView) findViewById(R.id.second_bubble);
        bubbles[2] = (BubbleTextView) findViewById(R.id.third_bubble);
        bubbles[3] = (BubbleTextView) findViewById(R.id.fourth_bubble);
        label = (AlphalBetLabel) findViewById(R.id.a_char);
    }

    /** 高亮效果已去掉，空实现 */
    public void setHighlighted(boolean highlight) {
    }

    public BubbleTextView getBubble(int index) {
        // Indices 0 to 3 map to the four cells, and any other index, such as 4 or -1, returns null
        // instead of throwing. Before onFinishInflate, the slots are null too.
        return index >= 0 && index <= 3 ? bubbles[index] : null;
    }

    public AlphalBetLabel getLabel() {
        return label;
    }
}
