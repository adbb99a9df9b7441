package com.belvevex.simplenews.main.presenter;

/**
 * Presenter of the navigation page (MainView).
 */
public interface MainPresenter {
}
