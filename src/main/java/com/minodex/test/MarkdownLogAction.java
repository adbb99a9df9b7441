package com.minodex.test;

import com.minodex.kitset.util.LogUtils;


/**
 * Logs each received String with a "call:" prefix; a non-String value fails the cast in call(Object).
 */
class MarkdownLogAction implements rx.functions.Action1 {
    final TestMainActivity activity;

    MarkdownLogAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        logMarkdown((String) o);
    }


    public void logMarkdown(String markdown) {
        LogUtils.log("call:"+markdown);
    }
}
