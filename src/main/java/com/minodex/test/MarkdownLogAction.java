package com.minodex.test;

import com.minodex.kitset.util.LogUtils;

/**
 * Logs each received String with a "call:" prefix; a non-String value fails the cast in a(Object).
 */
class MarkdownLogAction implements rx.b.b_2 {
    final TestMainActivity activity;

    MarkdownLogAction(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        logMarkdown((String) o);
    }


    public void logMarkdown(String markdown) {
        LogUtils.log("call:"+markdown);
    }
}
