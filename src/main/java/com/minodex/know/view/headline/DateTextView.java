/*
 * Text view that only forwards its two constructors to EnhancedTextView, adding no behaviour of
 * its own.
 */
package com.minodex.know.view.headline;

import android.content.Context;
import android.util.AttributeSet;

import com.minodex.common.view.EnhancedTextView;

public class DateTextView extends EnhancedTextView {
    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
