/*
 * Plain holder for one news entry with title, picture address, detail address and source name,
 * each with a getter and setter and no checks.
 */
package com.minodex.topmenu.model;

/**
 * One entry of the server's news list (action 4003).
 */
public class NewsItem {

    private String title;
    private String picUrl;
    /**
     * The adapter does not read this field; it shows only the title, the source and the picture.
     */
    private String detailUrl;
    private String newsSource;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }
}
