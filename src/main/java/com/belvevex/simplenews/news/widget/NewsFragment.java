package com.belvevex.simplenews.news.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.topmenu.TopMenuListView;

/**
 * The news page of the navigation screen: the same paged news list as the top menu (server action
 * 4003), an item opening the browser screen.
 */
public class NewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TopMenuListView(inflater.getContext());
    }
}
