/*
 * Adapter that lays the app list out as rows of four icons, so each adapter position is a row
 * rather than an app. Row start offsets come from an AppSectionIndexer that applySectionData
 * builds from a Bundle's "titles" and "counts". getView binds up to four BubbleTextViews per row
 * from listView.allApps, reusing the icon array stored as the row's tag. A row is labelled with
 * its section title only when it begins a section. applySectionData also pushes the apps adapter's
 * section data to the alphabet scroll bar.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.minodex.launcher.R;
import com.minodex.launcher.appslist.data.AppItemInfo;

public class GridAdapter extends BaseAdapter implements SectionIndexer {

	private View.OnClickListener clickListener = new GridClickListener(this);
	
	public AppSectionIndexer sectionIndexer;
	
	private Context context;
	
	final AllappsListview listView;
	
	/**
	 * These hold only the row bound by the latest getView call and are overwritten on every call.
	 */
	private AppListItemView itemView;
    private BubbleTextView[] iconViews;
	
	public GridAdapter(AllappsListview listView, Context context) {
		this.listView = listView;
		this.context = context;
	}
	
	
	@Override
	public int getCount() {
		// Returns the number of rows, not apps. With section counts 5 and 3, the indexer holds
		// rows at 0, 4 and 5, so there are three rows.
		return sectionIndexer == null ? 0 : (sectionIndexer.positions == null ? 0 : sectionIndexer.positions.length);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // A row spans apps from its start offset up to the next row's start, and the last row
		 // runs to the end of allApps. With rows at 0, 4 and 5, row 1 covers only app 4 because
		 // the next section begins at 5.
		 int start = sectionIndexer.positions[position];
	     int end;
	     if (position < sectionIndexer.positions.length - 1) {
	    	 end = sectionIndexer.positions[position + 1];
	     } else {
	    	 end = listView.allApps.size();
	     }
	
		// New rows inflate the layout and wire the four bubbles once. Recycled rows recover the
		// same bubbles from the tag set below.
		if (convertView == null) {
			
			itemView = (AppListItemView) LayoutInflater.from(
					listView.getContext()).inflate(
							R.layout.applist_item, null);

			itemView.setOnClickListener(clickListener);
			itemView.setLayoutParams(listView.itemLayoutParams);
			
			iconViews = new BubbleTextView[4];
            for (int i = 0; i < iconViews.length; i++) {
            	iconViews[i] = itemView.getBubble(i);
                iconViews[i].setOnClickListener(listView.itemClickListener);
                iconViews[i].setOnLongClickListener(listView.itemLongClickListener);
            }

            itemView.setTag(iconViews);

		} else {
			itemView = (AppListItemView)convertView;
			iconViews = (BubbleTextView[])itemView.getTag();
		}
		
		// Slots past the row end are made INVISIBLE rather than GONE, so a short row keeps its
		// four-column spacing. Their tag is cleared so no earlier item stays attached.
		for (int i = 0; i < 4; i++) {
			
			int index = start + i;
			if (index < end) {
				iconViews[i].setVisibility(View.VISIBLE);
				AppItemInfo item = (AppItemInfo) listView.allApps.get(index);
				iconViews[i].setText(item.getTitle());
				
				listView.loadIcon(item, iconViews[i], null);
				
	            iconViews[i].setTag(item);
	            // Newly installed apps get an arrow overlay. Other apps clear the overlay
	            // explicitly, because the bubble may come from a recycled row that had one.
	            if (item.newlyInstalled == true) {
	            	iconViews[i].setOverlay(context.getResources().getDrawable(R.drawable.ic_launcher_arrow));
	            } else {
	            	iconViews[i].setOverlay(null);
	            }

			} else {
				iconViews[i].setTag(null);
				iconViews[i].setVisibility(View.INVISIBLE);
			}
		}
		
        // Passes the row's first app position, so the section title appears only when that
        // position equals its section's start.
        bindSection(itemView, start, true);
		
        return itemView;
	    
	}
	
    /**
     * With fading false, the label is cleared and the row is highlighted; otherwise a title is
     * shown only on a section's first row. With sections starting at 0 and 5, position 4 maps to
     * section 0, whose start of 0 differs, so that row gets no label.
     */
    private void bindSection(View view, int position, boolean fading) {
        final AppListItemView row = (AppListItemView)view;

        if (!fading) {
            row.getLabel().setText(null);
            row.setHighlighted(true);
        } else {
            final int section = getSectionForPosition(position);
            if (getPositionForSection(section) == position) {
                final String title = (String) sectionIndexer.getSections()[section];
                row.getLabel().setText(title);

            } else {
                row.getLabel().setText(null);
            }
        }
    }
    
    /**
     * Rebuilds the section indexer from the given section data.
     *
     * @param sectionData the section data
     */
    protected void applySectionData(SectionData sectionData) {

    	Bundle bundle = sectionData.getBundle();
    	// Without a "titles" key the indexer is dropped, so getCount returns 0 and the section
    	// methods fall back to their defaults.
    	if(bundle.containsKey("titles")){
	        final String[] sections = bundle.getStringArray("titles");
	        final int[] counts = bundle.getIntArray("counts");
	        sectionIndexer = new AppSectionIndexer(listView, sections, counts);
    	} else {
    		sectionIndexer = null;
    	}
        // Runs after the indexer is rebuilt, but it reads the apps adapter's bundle rather than
        // sectionData.
        updateSections();
    }

    /**
     * Updates the scrollbar sections from the list view's section data.
     */
    private void updateSections() {
    	
    	String[] sections = null;
    	int[] counts = null;
    	
    	// Does nothing until the inner list, the apps adapter and the alphabet view all exist.
    	if (listView.listView != null && listView.appsAdapter != null && listView.alphabetView != null) {
    		
    		Bundle bundle = listView.appsAdapter.getBundle();
    		if(bundle.containsKey("titles")) {
				sections = bundle.getStringArray("titles");
				counts = bundle.getIntArray("counts");
    		} 
			// Missing titles become empty arrays, which makes setSections hide the alphabet view
			// and sets useSearch to false.
			if (sections == null) {
				sections = new String[0];
				counts = new int[0];
			}
	
			boolean useSearch = sections.length > 0;
	        int[] sectionCounts = SectionData.computePositions(sections, counts, true);
			listView.alphabetView.setSections(sections, sectionCounts, counts,  useSearch);
    	}
    }
	

	@Override
	public Object[] getSections() {
		// With no indexer there is a single blank section, while both position lookups return -1.
		return sectionIndexer == null ? new String[] { " " } : sectionIndexer.getSections();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return sectionIndexer == null ? -1 : sectionIndexer.getPositionForSection(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer == null ? -1 : sectionIndexer.getSectionForPosition(position);
	}	

}
