/*
 * Custom FrameLayout that builds the same screen as CoorMainActivity1. It inflates the shared
 * layout into itself, then onFinishInflate finds the children, hides the title, sets parallax
 * rates and registers a ViewOffsetListener. That listener reports the collapse fraction back to
 * two visibility methods. They fade the info block and the title at thresholds of 0.3 and 0.9,
 * using flags so that a fade runs only when the state changes.
 */
package welterix.github.com.testcoordinatorlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CoorMainView extends FrameLayout {

    /**
     * Must start false to match the instant fade-out applied to the title in onFinishInflate.
     */
    private boolean titleVisible = false;
    private boolean infoVisible = true;

    ImageView avatar;
    LinearLayout infoLayout;
    FrameLayout avatarContainer;
    AppBarLayout appBar;
    TextView titleView;
    Toolbar toolbar;

    public CoorMainView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.activity_coor_main, this);
        // Built in code (CoorMainActivity), so no inflater calls onFinishInflate for this view.
        onFinishInflate();
    }

    public CoorMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When this view is inflated from XML, the framework calls onFinishInflate after
        // construction, and that call finds the children added here.
        LayoutInflater.from(context).inflate(R.layout.activity_coor_main, this);
    }

    public CoorMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatar = (ImageView) findViewById(R.id.avatar);
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        avatarContainer = (FrameLayout) findViewById(R.id.avatar_container);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        titleView = (TextView) findViewById(R.id.title_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        appBar.addOnOffsetChangedListener(new ViewOffsetListener(this)); // Add the listener
        // The title starts hidden (titleVisible is false): faded out at once and held.
        fadeView(titleView, 0, View.INVISIBLE);
        bindLayoutParams();
    }

    /**
     * modify avatar layout parmas
     */
    private void bindLayoutParams() {
        // Both casts require these children to be direct children of a CollapsingToolbarLayout in
        // the inflated layout.
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) avatar.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams paramsFl = (CollapsingToolbarLayout.LayoutParams) avatarContainer.getLayoutParams();
        params.setParallaxMultiplier(0.9f);
        paramsFl.setParallaxMultiplier(0.3f);
        avatar.setLayoutParams(params);
        avatarContainer.setLayoutParams(paramsFl);
    }

    final void updateTitleVisibility(float adapterOffset) {
        // The title fades in once the fraction reaches 0.9 and fades out below it; for example,
        // 0.95 then 0.85 gives exactly one fade in and one fade out.
        if (adapterOffset >= 0.9f) {
            if (titleVisible == false) {
                fadeView(titleView, 200, View.VISIBLE);
                titleVisible = true;
            }

        } else {
            if (titleVisible == true) {
                fadeView(titleView, 200, View.INVISIBLE);
                titleVisible = false;
            }

        }
    }

    final void updateInfoVisibility(float adapterOffset) {
        // The info block fades out from 0.3 upward and fades back in below it; the flag stops
        // repeated callbacks within one range from restarting the animation.
        if (adapterOffset >= 0.3f) {
            if (infoVisible == true) {
                fadeView(infoLayout, 200, View.INVISIBLE);
                infoVisible = false;
            }

        } else {
            if (infoVisible == false) {
                fadeView(infoLayout, 200, View.VISIBLE);
                infoVisible = true;
            }

        }
    }

    public static void fadeView(View view, long duration, int tragetVisibility) {
        AlphaAnimation animation;
        if (tragetVisibility == View.VISIBLE) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(duration);
        // The end alpha is kept after the animation, so a zero-duration fade hides or shows the
        // view at once, while its visibility property stays unchanged.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
