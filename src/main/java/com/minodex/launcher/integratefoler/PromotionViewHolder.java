/*
 * Per-row holder that keeps a promotion row's icon and title views; PromotionAdapter creates and
 * fills it.
 */
package com.minodex.launcher.integratefoler;

import android.widget.ImageView;
import android.widget.TextView;

class PromotionViewHolder {

    final PromotionAdapter adapter;

    public ImageView icon;
    public TextView title;

    PromotionViewHolder(PromotionAdapter adapter) {
        this.adapter = adapter;
    }
}
