/*
 * Row click handler that opens the promotion at the clicked position. The adapter position is used
 * directly as the index into the layout's item list, so both must refer to the same list.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;
import android.widget.AdapterView;

import com.minodex.launcher.integratefoler.promotion.PromotionItem;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {

    final PromotionLayout layout;

    PromotionItemClickListener(PromotionLayout promotionLayout) {
        this.layout = promotionLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        layout.openPromotion((PromotionItem) layout.items.get(position));
    }
}
