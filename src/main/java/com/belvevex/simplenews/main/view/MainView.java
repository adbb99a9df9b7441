package com.belvevex.simplenews.main.view;

/**
 * The navigation page: shows either the news page or the secondary page.
 */
public interface MainView {

    void switchToNews();

    void switchToSecondary();
}
