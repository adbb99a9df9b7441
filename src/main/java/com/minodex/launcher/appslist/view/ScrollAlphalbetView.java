package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.launcher.R;
import com.minodex.launcher.appslist.AppslistActivity;

import java.util.ArrayList;

/**
 * Vertical strip of section labels beside the app grid. Touching or dragging on it selects a
 * section and scrolls the list to that section's first grid row.
 */
public class ScrollAlphalbetView extends ImageView {
	private Paint paint = null;
	private String [] sections = null;
	
	private int sectionTotal = 0;
	
	// Highlighted section range, both ends inclusive.
	private int highlightStart = 0;
	private int highlightEnd = 0;
	
	private Drawable searchIcon;
	
	private ChoseCharTextView charPopup;
	
	private int selectedIndex = -1;
	
	private boolean sectionsPending = true;
	
	/**
	 * Static, so every instance shares this flag. A touch clears it, and setHighlightRange sets it
	 * to its auto argument.
	 */
	private static boolean enabled = true;

	private ListView listView;

	/**
	 * The item position at the start of each grid row.
	 */
	private int[] sectionPositions;

	/**
	 * The item position for each section.
	 */    
	private int[] sectionCounts;
	
	public ScrollAlphalbetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		paint = new Paint();
		// The text size matches the square used for the search icon in onDraw, so letters and icon
		// line up.
		paint.setTextSize(AppslistActivity.horizontalSpacing);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFFFFFFFF);
		paint.setTextAlign(Paint.Align.CENTER);
		
		searchIcon = context.getResources().getDrawable(R.drawable.sectionicon_search);
	}
	
	/**
	 * Marks the sections as pending; touch scrolling is suppressed until they are set again.
	 */
	public void markDirty() {
		sectionsPending = true;
	}
	
	public void setListView(ListView view, TextView letterHeaderView) {
		listView = view;
	}
	
	/**
	 * Sets the scrollbar sections.
	 * 
	 * @param titles the section titles
	 * @param counts the item position for each section
	 * @param sectionCounts the number of items per section
	 * @param useSearch whether to show this view
	 */
	public void setSections(String[] titles, int[] counts, int[] sectionCounts, boolean useSearch)
	{
		if (titles != null) {
			sections = titles;
		}
		
		sectionTotal = titles.length;
		
		if (counts == null || counts.length == 0 || titles == null || titles.length == 0 || sectionCounts == null || sectionCounts.length == 0) {
			setVisibility(View.GONE);
		} else {
			if (useSearch) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
			
			// The field receives the start positions from counts. The loop below uses the
			// parameter of the same name, which holds items per section.
			this.sectionCounts = new int[counts.length];
			System.arraycopy(counts, 0, this.sectionCounts, 0, counts.length);
			
			ArrayList<Integer> positions = new ArrayList<Integer>();
			int cellTotal = 0;
			
			// Build an array of the correct positions for each grid row of four icons
			int startOffset = 0;
			for (int i = 0; i < sectionCounts.length; i++) {
				int icons = sectionCounts[i];
				// Rows are the item count divided by four, rounded up. For example, 9 icons give 3
				// rows starting at offsets 0, 4 and 8 from the section start.
				int sectionRows = icons % 4 == 0 ? icons / 4 : (icons / 4) + 1;
				cellTotal += sectionRows;
				for (int j = 0; j < sectionRows; j++) {
					positions.add(startOffset + (j * 4));
				}
				
				startOffset += icons;
			}
			
			int [] sectionPositions = new int[cellTotal];
			for (int i = 0; i < sectionPositions.length; i++) {
				sectionPositions[i] = positions.get(i);
			}
			
			this.sectionPositions = sectionPositions;
			// Touch scrolling resumes only after a full rebuild. On the hidden path this flag
			// keeps its previous value.
			sectionsPending = false;
		}
	}

	/**
	 * Sets the highlighted range.
	 * 
	 * @param indexStart the start index
	 * @param indexEnd the end index
	 */
	public void setHighlightRange(int indexStart, int indexEnd, boolean auto) {
	    highlightStart = indexStart;
	    highlightEnd = indexEnd;
	    
	    enabled = auto;
	    
	    invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (sections == null || sections.length == 0) {
			// We have no items to show
			return;
		}
		
		// Each section gets an equal share of the view height
		float height = (float)getHeight() / (float)sections.length;
		
		for (int i = 0; i < sections.length; i++) {
			
			// Sections inside the range are drawn at full alpha, others at 100. The selected
			// section is always drawn at full alpha.
			if (highlightStart <= i && highlightEnd >= i) {
				paint.setAlpha(255);
			} else {
				paint.setAlpha(100);
			}
			
			if (selectedIndex == i) {
				paint.setAlpha(255);
			}
			
			int baseLine = (int)((i * height) + (height / 2));
			
			if ("@".equals(sections[i])) {
				// draw the icon instead of the @
				searchIcon.setBounds(
					(getWidth() - AppslistActivity.horizontalSpacing) / 2, 
					baseLine - (AppslistActivity.horizontalSpacing / 2), 
					(getWidth() + AppslistActivity.horizontalSpacing) / 2, 
					baseLine + (AppslistActivity.horizontalSpacing / 2));

				searchIcon.draw(canvas);
				// The icon has already been drawn, so this alpha takes effect on the next draw.
				searchIcon.setAlpha(paint.getAlpha());
				
			} else {
				// Draw the charater
				canvas.drawText(sections[i], (getWidth()) / 2, (i * height) + (height / 2), paint);
			}
		}
	}
	
	public void setCharPopup(ChoseCharTextView charPopup) {
		this.charPopup = charPopup;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int index = yToIndex(y);
				// The index can equal sectionTotal when y reaches the full height, so the popup
				// lookup checks sections.length separately.
				if (index >= 0 && index <= sectionTotal) {
					selectedIndex = index;
					if (charPopup != null && sections.length > index) {
						charPopup.showChar(sections[index].toString());
					}
					// isAutoEnabled reports false after a touch until setHighlightRange is called
					// with auto true.
					enabled = false;
					scrollToIndex(index);
			    }
				break;
			default:
				break;
		}
		
		// Every event is consumed, so the whole gesture keeps coming to this view.
		return true;
	}
	
	public static boolean isAutoEnabled() {
		return enabled;
	}

	/**
	 * Proportional mapping. For example, y = 35 on a height of 260 with 26 sections gives index 3.
	 */
	public int yToIndex(float y) {
		return (int) ((y / getHeight()) * sections.length);
	}
	
	private void scrollToIndex(int sectionIndex) {
		int pos = getSectionPosition(sectionIndex);
		// Does nothing when no row matches or while the sections are pending.
		if (pos != -1 && !sectionsPending) {
			listView.setSelection(pos);
		}
	}
	
	/**
	 * Reads the section's start position from the field, then maps it to a grid row.
	 */
	private int getSectionPosition(int sectionIndex) {
		return sectionCounts != null && sectionIndex >= 0 && sectionIndex < sectionCounts.length
				? findSectionForPosition(sectionCounts[sectionIndex])
				: -1;
	}
	
	/**
	 * Finds the grid row whose start position plus one equals the given position.
	 * 
	 * @param position the position within the item data
	 * @return the row index, or -1 if there is none
	 */
	public int findSectionForPosition(int position) {
	    // Example: row starts 0, 4, 8 with position 5 give row 1, and position 4 gives -1.
	    final int numSections = sectionPositions.length;
	    for (int sectionIndex = 0; sectionIndex <= (numSections - 1); sectionIndex++) {
	        int numRows = sectionPositions[sectionIndex] + 1;
	        if (position == numRows) {
	            return sectionIndex;
	        }
	    }
	    return -1;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public int getSelectedIndex() {
		return this.selectedIndex;
	}
	
}
