/*
 * items starts as an empty list, so a page with no entries still gives a list, not null.
 */
package com.minodex.topmenu.model;

import java.util.ArrayList;

/**
 * One page of the news list, the payload of NewsApi.fetchNewsList.
 */
public class NewsPage {

    public ArrayList<NewsItem> items = new ArrayList<NewsItem>();
}
