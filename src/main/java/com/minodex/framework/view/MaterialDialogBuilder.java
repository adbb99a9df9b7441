/*
 * Collects dialog settings and builds the AlertDialog lazily through MaterialDialogController on
 * the first show. The controller reads the stored fields once while building and writes the dialog
 * and both buttons back into this object. After that, setTitle, setMessage and setCancelable also
 * push their value to the live dialog. The other setters only store values, and nothing reads
 * those values again.
 */
package com.minodex.framework.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MaterialDialogBuilder {
    /**
     * Stays false until the first show; after that, show re-displays the existing dialog instead
     * of building a new one.
     */
    private boolean built = false;
    Context context;
    AlertDialog dialog;

    /**
     * -1 means no background resource, and positiveTextRes and negativeTextRes use -1 the same
     * way. The resource id fields below use 0 for unset.
     */
    int backgroundRes = -1;
    Drawable backgroundDrawable;

    int titleResId;
    CharSequence title;
    CharSequence message;
    int messageResId;

    int positiveTextRes = -1;
    String positiveText;
    View.OnClickListener positiveListener;
    int negativeTextRes = -1;
    String negativeText;
    View.OnClickListener negativeListener;
    Button positiveButton;
    Button negativeButton;
    int customLayoutRes;
    View customView;
    View contentView;
    boolean cancelable;
    private MaterialDialogController controller;
    DialogInterface.OnDismissListener dismissListener;


    public MaterialDialogBuilder(Context context) {
        this.context = context;
    }

    public void show() {
        if (!built) {
            // Building the controller also shows the dialog, so the first call needs no separate
            // dialog.show().
            controller = new MaterialDialogController(this);
        } else {
            dialog.show();
        }
        built = true;
    }

    /**
     * dialog is created only by the first show(), so calling this earlier dereferences null.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Before the first show this only stores the title; afterwards it also updates the visible
     * dialog.
     */
    public MaterialDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        if (controller != null) {
            controller.setTitle(title);
        }

        return this;
    }

    public MaterialDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        if (controller != null) {
            controller.setMessage(message);
        }

        return this;
    }

    /**
     * Stored only. The controller reads the label and listener while building, so a call after the
     * first show leaves the visible button unchanged. A blank label hides the button unless a
     * resource label is set.
     */
    public MaterialDialogBuilder setPositiveButton(String label, View.OnClickListener listener) {
        this.positiveText = label;
        this.positiveListener = listener;

        return this;
    }

    public MaterialDialogBuilder setNegativeButton(String label, View.OnClickListener listener) {
        this.negativeText = label;
        this.negativeListener = listener;

        return this;
    }

    public MaterialDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (controller != null) {
            controller.setCancelable(this.cancelable);
        }
        return this;
    }

    /**
     * Read only while the dialog is built; a later call does not reach the dialog.
     */
    public MaterialDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Only null or zero length counts as blank, so a label of spaces still shows its button.
     */
    boolean isBlank(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Fixes the list height to the sum of its item heights plus the dividers between them. Each
     * item is measured with unspecified size. Example: 3 items of 40px with a 2px divider give 120
     * + 2 * 2 = 124. A null adapter leaves the height unchanged.
     */
    void setListViewHeight(ListView listView) {
        ListAdapter adapt = listView.getAdapter();
        if (null != adapt) {
            int totalheight = 0;
            for (int i = 0; i < adapt.getCount(); i++) {
                View listItemView = adapt.getView(i, null, listView);
                listItemView.measure(0, 0);
                totalheight += listItemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams par = listView.getLayoutParams();
            par.height = totalheight + listView.getDividerHeight() * (adapt.getCount() - 1);
            listView.setLayoutParams(par);
        }
    }
}
