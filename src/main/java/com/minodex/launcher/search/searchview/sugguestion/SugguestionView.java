/*
 * Shows search suggestions in a list inflated from view_sugguestion. loadSuggestions turns the
 * typed text into a suggestion URL and hands a SugguestionQueryTask to ThreadPoolUtils. Results
 * return through handler to the adapter, and tapping a row starts a search for that word.
 */
package com.minodex.launcher.search.searchview.sugguestion;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.search.remote.SearchUrls;

public class SugguestionView extends LinearLayout {

	private ListView listView;
	SugguestionAdapter adapter;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs this
	 * view, so results are delivered on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Each query task increments this; only the task holding the latest value posts its results.
	 */
	int queryVersion = 1;
	
	public SugguestionView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_sugguestion, null);
		addView(itemView);
		listView = (ListView) findViewById(R.id.view_sugguestion_list);
		adapter = new SugguestionAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SugguestionItemClickListener(this));
	}

	public void loadSuggestions(String query) {
		String wordQuery = SearchUrls.baiduSuggestUrl(query);
		ThreadPoolUtils.execute(new SugguestionQueryTask(this, wordQuery));
	}
	
}
