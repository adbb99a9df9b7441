/*
 * Converts app bar offsets into a 0-to-1 collapse fraction and passes it to CoorMainView, updating
 * the info block before the title.
 */
package welterix.github.com.testcoordinatorlayout;

import android.support.design.widget.AppBarLayout;

class ViewOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final CoorMainView view;

    ViewOffsetListener(CoorMainView view) {
        this.view = view;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int secTotalScrollRange = appBarLayout.getTotalScrollRange();
        // For example, an offset of -240 over a range of 300 gives 0.8: the info block is hidden
        // and the title stays hidden.
        float adapterOffset = (float) Math.abs(verticalOffset) / secTotalScrollRange;
        view.updateInfoVisibility(adapterOffset);
        view.updateTitleVisibility(adapterOffset);
    }
}
