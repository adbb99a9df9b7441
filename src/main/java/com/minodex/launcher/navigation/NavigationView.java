/*
 * A RelativeLayout that serves as the MainView of a MainPresenterImpl and swaps a NewsFragment or
 * a SecondaryFragment into its content container through the host activity's support fragment
 * manager. Only the one-argument constructor inflates the layout, creates the presenter and shows
 * the news page. The attribute constructors only call super. The lifecycle, search and close hooks
 * are empty, and the touch overrides log each event before deferring to RelativeLayout.
 */
package com.minodex.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.minodex.launcher.R;
import com.belvevex.simplenews.main.presenter.MainPresenter;
import com.belvevex.simplenews.main.presenter.MainPresenterImpl;
import com.belvevex.simplenews.main.view.MainView;
import com.belvevex.simplenews.news.widget.NewsFragment;
import com.belvevex.simplenews.secondary.widget.SecondaryFragment;

public class NavigationView extends RelativeLayout implements MainView{
  private Context context;
  private FragmentActivity activity;
  private MainPresenter newsController;
  private Handler handler = new Handler();
  /**
   * Starts false, and only enableNavigation changes it; nothing here sets it back.
   */
  private boolean enabled = false;
  /**
   * The context is cast directly to FragmentActivity for fragment transactions, so any other
   * context throws ClassCastException.
   */
  public NavigationView(Context context) {
    super(context);
    this.context = context;
    activity = (FragmentActivity) context;
    // Inflated with a null parent, so the layout's root params are dropped and MATCH_PARENT params
    // are supplied on addView instead.
    View view = LayoutInflater.from(context).inflate(R.layout.launcher_view_navigation, null);
    addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    newsController = new MainPresenterImpl(this);
    // Follows addView because the replace targets navigation_fragment_content, which comes from
    // the inflated layout.
    switchToNews();
  }

  public NavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

  }

  public void attachActivity(Activity activity) {
  }

  public void refresh() {
  }

  public boolean isNavigationEnabled() {
    return enabled;
  }

  public void enableNavigation() {
    enabled = true;
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onDestroy() {

  }

  /**
   * The launcher left the navigation page (back pressed or home).
   */
  public void close() {
  }

  public void onSearchShown() {
  }

  public void onSearchHidden() {
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  public void switchToNews() {
    // replace removes whatever fragment holds the container; commit only schedules the
    // transaction, so the new fragment attaches later on the main thread.
    activity.getSupportFragmentManager().beginTransaction().replace(R.id.navigation_fragment_content, new NewsFragment()).commit();
  }

  @Override
  public void switchToSecondary() {
    activity.getSupportFragmentManager().beginTransaction().replace(R.id.navigation_fragment_content, new SecondaryFragment()).commit();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // super.onInterceptTouchEvent is called twice, once for the log text and once for the returned
    // result.
    Log.e("navigationview", "onInterceptTouchEvent:" + ev.getAction()+","+super.onInterceptTouchEvent(ev));
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // The log shows the intercept result, not the touch result, before deferring to
    // RelativeLayout.onTouchEvent.
    Log.e("navigationview", "onTouchEvent:" + ev.getAction()+","+super.onInterceptTouchEvent(ev));
    return super.onTouchEvent(ev);
  }
}
