/*
 * An EditText that reports its current text to an optional NameCallback when the keyboard's Done
 * action fires or when Back reaches it before the input method. With no listener set, Done gets
 * only the default handling and Back is still consumed.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class FolderEditText extends EditText  {

    private NameCallback listener;

    public FolderEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderEditText(Context context) {
        super(context);
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // The default editor action runs first, then the text is reported only for
        // IME_ACTION_DONE; other actions such as Next or Go report nothing.
        if(actionCode == EditorInfo.IME_ACTION_DONE) {
            if(listener!=null) {
                listener.onNameChosen(getText().toString());
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // This checks only the key code, not the action, so every Back event that reaches here
        // reports the text. Returning true consumes it, and the input method never handles it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(listener!=null) {
                listener.onNameChosen(getText().toString());
            }
            returnValue = true;
        } else {
            returnValue = super.onKeyPreIme(keyCode, event);
        }
        return returnValue;
    }

    public void setListener(NameCallback listener) {
        this.listener = listener;
    }
}
