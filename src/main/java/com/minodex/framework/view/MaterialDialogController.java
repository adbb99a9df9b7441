/*
 * Builds and shows the AlertDialog for a MaterialDialogBuilder, reading the builder's stored
 * fields once in the constructor. The constructor shows the dialog and replaces its window content
 * with a custom layout. It then applies title, message, buttons, background, custom content,
 * cancelability and dismiss listener in that order. Where two settings can apply, the later one
 * wins. After construction, the builder calls setTitle, setMessage and setCancelable to change the
 * live dialog.
 */
package com.minodex.framework.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.launcher.comlib.R;

class MaterialDialogController {
    final MaterialDialogBuilder builder;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout buttonLayout;
    private Window window;
    private ViewGroup messageContentRoot;

    MaterialDialogController(MaterialDialogBuilder builder) {
        this.builder = builder;
        // Stored on the builder, so builder.show() and builder.dismiss() act on this dialog.
        builder.dialog = new AlertDialog.Builder(builder.context).create();
        // Shown before setContentView below, so the material layout replaces whatever content the
        // AlertDialog set up while showing.
        builder.dialog.show();
        // Clearing these two flags lets views in the dialog, such as text fields in a custom view,
        // take focus and bring up the soft keyboard.
        builder.dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        builder.dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        window = builder.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        View view = LayoutInflater.from(builder.context).inflate(
                R.layout.material_dialog_layout, null);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        window.setBackgroundDrawableResource(R.drawable.material_dialog_window);
        window.setContentView(view);

        titleView = (TextView)window.findViewById(R.id.title);
        messageView = (TextView)window
                .findViewById(R.id.message);

        buttonLayout = (LinearLayout) window.findViewById(R.id.buttonLayout);

        // The button references are written back to the builder. The button steps below
        // dereference them without a null check, so both ids are expected inside buttonLayout.
        builder.positiveButton = (Button) this.buttonLayout
                .findViewById(R.id.btn_p);
        builder.negativeButton = (Button) this.buttonLayout
                .findViewById(R.id.btn_n);

        messageContentRoot = (ViewGroup) window.findViewById(R.id.message_content_root);

        // A builder contentView replaces every child of the contentView container.
        if (builder.contentView != null) {
            LinearLayout contentLayout = (LinearLayout)window.findViewById(R.id.contentView);
            contentLayout.removeAllViews();
            contentLayout.addView(builder.contentView);
        }

        //set title
        if (builder.titleResId != 0) {
            // When a resource title and a text title are both set, the text is applied second and
            // wins. With neither set, the title view is hidden below.
            setTitle(builder.titleResId);
        }
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.title == null && builder.titleResId == 0) {
            titleView.setVisibility(View.GONE);
        }

        //set message
        if (builder.messageResId != 0) {
            // Same order as the title, so text overrides a resource message. Unlike the title,
            // nothing hides the message view when both are unset.
            setMessage(builder.messageResId);
        }
        if (builder.message != null) {
            setMessage(builder.message);
        }

        //set positive
        if (builder.positiveTextRes != -1) {
            // -1 marks no resource label; a resource label shows the button and attaches the
            // builder's listener.
            builder.positiveButton.setVisibility(View.VISIBLE);
            builder.positiveButton.setText(builder.positiveTextRes);
            builder.positiveButton.setOnClickListener(builder.positiveListener);
        }
        //set negative
        if (builder.negativeTextRes != -1) {
            builder.negativeButton.setVisibility(View.VISIBLE);
            builder.negativeButton.setText(builder.negativeTextRes);
            builder.negativeButton.setOnClickListener(builder.negativeListener);
        }

        //------------方法调用方式设置 Text 和 Listener-----------------//
        if (!builder.isBlank(builder.positiveText)) {
            // A non-blank string label is applied after the resource label, so it overrides that
            // label; the same listener is set again.
            builder.positiveButton.setVisibility(View.VISIBLE);
            builder.positiveButton.setText(builder.positiveText);
            builder.positiveButton.setOnClickListener(builder.positiveListener);
        }
        if (!builder.isBlank(builder.negativeText)) {
            builder.negativeButton.setVisibility(View.VISIBLE);
            builder.negativeButton.setText(builder.negativeText);
            builder.negativeButton.setOnClickListener(builder.negativeListener);
        }

        //如果只要一个button，另外一个button设置成GONE
        if (builder.isBlank(builder.positiveText)
                && builder.positiveTextRes == -1) {
            // A button stays visible only when it has a string or resource label. Example: a
            // positive label with a null negative label hides just the negative button.
            builder.positiveButton.setVisibility(View.GONE);
        }
        if (builder.isBlank(builder.negativeText)
                && builder.negativeTextRes == -1) {
            builder.negativeButton.setVisibility(View.GONE);
        }

        //dialog 背景设置
        if (builder.backgroundRes != -1) {
            // A background drawable is applied next, so it overrides a background resource when
            // both are set.
            LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.material_background);
            linearLayout.setBackgroundResource(builder.backgroundRes);
        }
        if (builder.backgroundDrawable != null) {
            LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.material_background);
            linearLayout.setBackgroundDrawable(builder.backgroundDrawable);
        }

        //添加自定义view到window
        if (builder.customView != null) {
            // customView takes precedence; customLayoutRes is inflated only when no custom view is
            // set.
            setCustomView(builder.customView);
        } else if (builder.customLayoutRes != 0) {
            setCustomLayout(builder.customLayoutRes);
        }

        // One flag controls both back-key cancel and cancel on an outside touch.
        builder.dialog.setCanceledOnTouchOutside(builder.cancelable);
        builder.dialog.setCancelable(builder.cancelable);

        if (builder.dismissListener != null) {
            builder.dialog.setOnDismissListener(builder.dismissListener);
        }
    }

    /**
     * Neither title overload checks titleView for null, so the layout must contain the title id.
     */
    public void setTitle(int res) {
        titleView.setText(res);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * Both setMessage overloads skip silently when the layout had no message view.
     */
    public void setMessage(int res) {
        if (messageView != null) {
            messageView.setText(res);
        }
    }

    public void setMessage(CharSequence text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    /**
     * Puts customView, sized to fill its parent, into the message_content_view container and
     * replaces any earlier children. A ListView first gets a fixed height from
     * builder.setListViewHeight.
     */
    public void setCustomView(View customView) {
        customView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // for listview, set its height based on children and number of total
        // child
        if (customView instanceof ListView) {
            builder.setListViewHeight((ListView)customView);
        }

        LinearLayout temLayout = ((LinearLayout)window
                .findViewById(R.id.message_content_view));
        if (temLayout != null) {
            temLayout.removeAllViews();
            temLayout.addView(customView);
        }
        // Give focus to any AutoCompleteTextView among the added children.
        for (int i = 0; i < (temLayout == null ? 0 : temLayout
                .getChildCount()); i++) {
            // After removeAllViews and addView the container holds only customView, so this loop
            // can only focus customView itself. AutoCompleteTextViews nested deeper are not
            // searched. A null container gives zero iterations.
            if (!(temLayout.getChildAt(i) instanceof AutoCompleteTextView)) {
                continue;
            }
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) temLayout
                    .getChildAt(i);
            autoCompleteTextView.setFocusable(true);
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Clears messageContentRoot and inflates the layout directly into it; passing the root to
     * inflate attaches the new views there.
     */
    public void setCustomLayout(int resId) {
        messageContentRoot.removeAllViews();
        LayoutInflater
                .from(messageContentRoot.getContext())
                .inflate(resId, messageContentRoot);
    }


    /**
     * Applies the same flag pair as the constructor to the live dialog.
     */
    public void setCancelable(boolean cancelable) {
        builder.dialog.setCanceledOnTouchOutside(cancelable);
        builder.dialog.setCancelable(cancelable);
    }
}
