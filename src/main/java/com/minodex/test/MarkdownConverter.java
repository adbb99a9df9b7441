package com.minodex.test;

class MarkdownConverter implements rx.b.c {
    final TestMainActivity activity;

    MarkdownConverter(TestMainActivity activity) {
        this.activity = activity;
    }

    /**
     * A non-String input throws ClassCastException before convertMarkdown runs.
     */
    @Override
    public Object a(Object o) {
        return convertMarkdown((String) o);
    }

    public String convertMarkdown(String markdown) {
        return null;
    }
}
