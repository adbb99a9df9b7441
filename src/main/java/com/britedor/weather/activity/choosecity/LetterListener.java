package com.britedor.weather.activity.choosecity;

/**
 * 字母索引栏的选中回调
 */
public interface LetterListener {

    /**
     * label is one index label: the history, hot or all title, a letter "A" to "Z", or "#".
     */
    void onLetterSelected(String label);
}
