/*
 * Converts app bar scroll offsets into a collapse fraction that drives CoorMainActivity1's info
 * and title fades.
 */
package welterix.github.com.testcoordinatorlayout;

import android.support.design.widget.AppBarLayout;

class ActivityOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final CoorMainActivity1 activity;

    ActivityOffsetListener(CoorMainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int secTotalScrollRange = appBarLayout.getTotalScrollRange();
        // Offsets run from 0 down to minus the range, so -150 over 300 gives 0.5: past the info
        // threshold of 0.3 but short of the title's 0.9.
        float adapterOffset = (float) Math.abs(verticalOffset) / secTotalScrollRange;
        activity.updateInfoVisibility(adapterOffset);
        activity.updateTitleVisibility(adapterOffset);
    }
}
