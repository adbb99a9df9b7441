/*
 * Supplies the hotword grid's cells. Each cell is a single TextView whose background color, text
 * color and text come from a HotwordEntry, with both colors read through Color.parseColor. A click
 * on the cell opens a search for that entry's text through HotwordClickListener. The TextView
 * itself is kept as the view tag for reuse.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minodex.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class HotwordAdapter extends BaseAdapter {
    /**
     * Package-private so HotwordClickListener can pass it to SearchActivity.startSearch.
     */
    Context context;
    private List items = new ArrayList();

    public HotwordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        TextView textView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_hotword, null);
            textView = (TextView) view.findViewById(R.id.tv_hotword);
            // The tag is the TextView itself, not a holder object, because the cell has only one
            // view to fill.
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }
        HotwordEntry entry = (HotwordEntry) this.items.get(index);
        // Color.parseColor throws IllegalArgumentException on an unrecognized string. HotwordView
        // fills these fields from HotwordEntry's two color arrays.
        textView.setBackgroundColor(Color.parseColor(entry.backgroundColor));
        textView.setTextColor(Color.parseColor(entry.textColor));
        textView.setText(entry.text);
        // A new listener is bound on every call, so a recycled cell searches for its current entry
        // rather than the one it was built for.
        textView.setOnClickListener(new HotwordClickListener(this, entry));
        return view;
    }
}
