/*
 * Backs the suggestion list with its own internal list of items, each shown as text in one row.
 * setItems replaces the contents and notifies the list. Rows reuse their TextView through the view
 * tag instead of looking it up again.
 */
package com.minodex.launcher.search.searchview.sugguestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minodex.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class SugguestionAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;

	public SugguestionAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Elements are copied into the adapter's own list, so later changes to the passed list do not
	 * reach the rows until setItems runs again.
	 */
	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);

		notifyDataSetChanged();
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
		// Row ids are just positions, so an id names a different item after setItems changes the
		// contents.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.view_sugguestion_item, null);
			textView = (TextView) convertView.findViewById(R.id.view_sugguestion_item_text);
			// The tag holds the TextView, so a recycled row skips the findViewById lookup.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		// Every item must be a CharSequence, or this cast throws ClassCastException.
		textView.setText((CharSequence) this.items.get(position));

		return convertView;
	}

}
