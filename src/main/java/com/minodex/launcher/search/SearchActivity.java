/*
 * Search screen whose input drives a content area that shows hot words, history or suggestions,
 * one at a time, through switchView. The listener classes call back into it through the
 * package-private input and switchView. In mode 2 the input can't be typed into and taps open a
 * Google page instead. Otherwise typing, focus, clear and submit are wired, and a submitted
 * keyword goes through startSearch to the browser activity and into history.
 */
package com.minodex.launcher.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.util.AppInitializer;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.search.remote.SearchUrls;
import com.minodex.launcher.search.searchview.history.HistoryView;
import com.minodex.launcher.search.searchview.history.SearchHistory;
import com.minodex.launcher.search.searchview.hotword.HotwordView;
import com.minodex.launcher.search.searchview.sugguestion.SugguestionView;
import com.minodex.widget.SafeEditText;

public class SearchActivity extends BaseActivity {
    SafeEditText searchInput;
    ImageView clearButton;
    private ImageView submitButton;
    private LinearLayout contentContainer;
    private HotwordView hotwordView;
    private SugguestionView suggestionView;
    private HistoryView historyView;
    /**
     * 1 means hot words, 2 history, 3 suggestions; back returns to 1 from the others.
     */
    private int currentMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_input_layout);
        bindViews();
        // Mode 2 swaps every input handler for the Google ones; the clear button then gets no
        // listener.
        if (AppInitializer.getMode() == 2) {
            bindGoogleListeners();
        } else {
            bindDefaultListeners();
        }
    }

    private void bindGoogleListeners() {
        searchInput.setHint("Google");
        // Without focus the field cannot take typed text, so taps reach only the click listener.
        searchInput.setFocusable(false);
        searchInput.setOnClickListener(new RandomSearchClickListener(this));
        submitButton.setOnClickListener(new RandomSearchIconClickListener(this));
    }

    private void bindDefaultListeners(){
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new ShowHistoryFocusListener(this));
        searchInput.setOnClickListener(new ShowHistoryClickListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        submitButton.setOnClickListener(new SubmitSearchClickListener(this));
    }

    private void bindViews(){
        this.searchInput = (SafeEditText)findViewById(R.id.search_input);
        this.clearButton = (ImageView) findViewById(R.id.clear_text);
        this.submitButton = (ImageView) findViewById(R.id.submit_search);
        this.contentContainer = (LinearLayout)findViewById(R.id.search_result_container);
        // The hot-word view is shown first; this must run after setContentView, since it uses
        // contentContainer.
        switchView(1, "");
    }

    public void switchView(int type,String keyword) {
        // The container is emptied first, so only one child view is ever shown; an unknown type
        // leaves it empty but is still stored as the mode.
        contentContainer.removeAllViews();
        currentMode = type;
        switch (type) {
            case 1:
                if (hotwordView == null)
                    hotwordView = new HotwordView(this);
                // Hot words load only while the list is empty, yet history is refreshed and
                // suggestions reloaded on every switch.
                if(hotwordView.hotwords.size() == 0)
                    hotwordView.loadHotwords();
                contentContainer.addView(hotwordView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
            case 2:
                if (this.historyView == null)
                    this.historyView = new HistoryView(this);
                this.historyView.refresh();
                contentContainer.addView(this.historyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
            case 3:
                if (suggestionView == null)
                    suggestionView = new SugguestionView(this);
                suggestionView.loadSuggestions(keyword);
                contentContainer.addView(suggestionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from history or suggestions returns to hot words and clears the input instead of
        // leaving.
        if(currentMode != 1){
            switchView(1, "");
            searchInput.setText("");
        }else {
            super.onBackPressed();
        }
    }

    public static void startSearch(Context context, String keyword) {
        if (AppInitializer.getMode() == 2) {
            String url = SearchUrls.googleSearchUrl(keyword);
            Intent intent = new Intent();
            intent.setClass(context, SimpleBrowserActivity.class);
            intent.putExtra("url", url);
            // NEW_TASK is needed because callers may pass an application context, which is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.startActivity(context, intent);
            // Only the search URL differs between the branches; the keyword is recorded in history
            // after the launch either way.
            SearchHistory.getInstance(context).addKeyword(keyword);
        } else {
            String url = SearchUrls.baiduSearchUrl(keyword);
            Intent intent = new Intent();
            intent.setClass(context, SimpleBrowserActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.startActivity(context,intent);
            SearchHistory.getInstance(context).addKeyword(keyword);
        }
    }
}
