/*
 * EditText subclass whose three constructors only pass their arguments on to EditText, so it
 * behaves like the platform widget.
 */
package com.minodex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SafeEditText extends EditText {  
  
    public SafeEditText(Context context) {  
        super(context);  
    }  
  
    public SafeEditText(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public SafeEditText(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
}
