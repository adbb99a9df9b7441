package com.belvevex.simplenews.main.presenter;

import com.belvevex.simplenews.main.view.MainView;

public class MainPresenterImpl implements MainPresenter {

    private MainView mainView;

    public MainPresenterImpl(MainView mainView) {
        this.mainView = mainView;
    }
}
