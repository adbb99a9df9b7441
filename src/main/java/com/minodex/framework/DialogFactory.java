/*
 * Creates AlertDialogs with a title, a message and an OK button wired to the given listener, plus
 * a Cancel button unless infoOnly is set.
 */
package com.minodex.framework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the simple confirmation and information dialogs.
 */
public class DialogFactory {

	/**
	 * OK runs the listener, Cancel only dismisses.
	 */
	public static Dialog createDialog(Context context, CharSequence title, CharSequence message,
			DialogInterface.OnClickListener onOk) {
		// Delegates with infoOnly false, so the dialog gets both buttons.
		return createDialog(context, title, message, onOk, false);
	}

	/**
	 * With infoOnly the dialog has a single OK button.
	 */
	public static Dialog createDialog(Context context, CharSequence title, CharSequence message,
			DialogInterface.OnClickListener onOk, boolean infoOnly) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// AlertDialog buttons dismiss the dialog after the listener runs, so a null onOk still
		// gives a working OK button that only closes the dialog.
		builder.setPositiveButton(android.R.string.ok, onOk);
		if (!infoOnly) {
			builder.setNegativeButton(android.R.string.cancel, null);
		}
		return builder.create();
	}
}
