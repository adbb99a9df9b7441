/*
 * Func1 used in testfun1's map step. It casts each item to String, and whatever convertMarkdown
 * returns becomes the downstream item.
 */
package com.minodex.test;

class MarkdownConverter implements rx.functions.Func1 {
    final TestMainActivity activity;

    MarkdownConverter(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return convertMarkdown((String) o);
    }

    public String convertMarkdown(String markdown) {
        return null;
    }
}
