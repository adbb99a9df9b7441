/*
 * Demo screen whose onCreate looks up views, starts the loading animations, and loads a remote
 * image into blurTarget. It then builds a three-page banner and toasts the string returned by
 * NdkJniUtils. The public methods taking a View are button handlers; several are empty. The
 * handlers push download and blur work onto ThreadPoolUtils, run RxJava samples, or open other
 * activities. blurTarget and mainHandler are package-private because BlurRunnable and
 * SetBlurredImageRunnable read them across threads.
 */
package com.minodex.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minodex.framework.view.IndicatorView;
import com.minodex.framework.view.LVCircular;
import com.minodex.framework.view.LVCircularCD;
import com.minodex.framework.view.LVCircularJump;
import com.minodex.framework.view.LVCircularRing;
import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.framework.view.RippleView;
import com.minodex.framework.view.commonview.TitleBar;
import com.minodex.framework.view.commonview.TitleBarHelper;
import com.britedor.weather.util.ToastUtils;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.kitset.util.ImageLoader;
import com.minodex.kitset.util.LogUtils;
import com.minodex.launcher.readme.RotateLoading;
import com.minodex.test.recyclerview.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class TestMainActivity extends Activity {
	private TextView statusText;
	/**
	 * Shows the loaded remote image and is both the source and the destination of the blur started
	 * by testfun5.
	 */
	ImageView blurTarget;
	private ProgressBar downloadProgress;
	private TitleBar headerView;
	private LVCircular circularBar;
	private ViewPager bannerPager;
	private IndicatorView indicatorView;
	/**
	 * The okHttpServer demo server, read by UsersDownloadRunnable; set from R.string.test_server_url.
	 */
	String serverUrl;
	/**
	 * Created during construction on the UI thread, so it is bound to the main looper and its
	 * posted runnables run there.
	 */
	Handler mainHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		serverUrl = getString(R.string.test_server_url);
		statusText = (TextView) findViewById(R.id.status);
		headerView = (TitleBar) findViewById(R.id.header);
		blurTarget = (ImageView) findViewById(R.id.blur_target);
		downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
		// Progress is on a 0 to 100 scale.
		downloadProgress.setMax(100);
		bannerPager = (ViewPager) findViewById(R.id.bannArea);
		indicatorView = (IndicatorView) findViewById(R.id.indicatorView);
		((RippleView) findViewById(R.id.action_a)).setOnClickListener(new RippleClickListener(this));
		((RotateLoading) findViewById(R.id.loading)).start();
		ImageLoader.load(this, blurTarget,
				"https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1470148824&di=4104469ba39d0dd25afaa9c94c0a769b&src=http://d.hiphotos.baidu.com/image/pic/item/0ff41bd5ad6eddc492d491153ddbb6fd52663328.jpg");
		// The title bar back action finishes this activity.
		TitleBarHelper.setBackListener(headerView, new FinishClickListener(this));
		circularBar = (LVCircular) findViewById(R.id.circularbar);
		circularBar.startAnim();
		((LVCircularCD) findViewById(R.id.cdbar)).startAnim();
		((LVCircularJump) findViewById(R.id.jumpBar)).startAnim();
		((LVCircularRing) findViewById(R.id.ringBar)).startAnim();
		// The image gets a click listener that does nothing, so taps on it are consumed.
		blurTarget.setOnClickListener(new NoOpClickListener(this));
		// Must run after bannerPager and indicatorView are looked up, because it uses both.
		startIndicatorPage();
		String stringFromJNI = new NdkJniUtils().stringFromJNI();
		// The returned string is logged at error level under the tag "testuser" and also shown as
		// a toast.
		Log.e("testuser", "result:" + stringFromJNI);
		ToastUtils.showToast(getApplicationContext(), stringFromJNI);
	}

	/**
	 * Builds a cancelable dialog whose OK and CANCEL buttons each dismiss it and toast. A separate
	 * listener toasts on every dismiss reported to it.
	 */
	public void getHtml(View view) {
		MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
		dialog.setTitle("MaterialDialog").setMessage("Hi! This is a MaterialDialog. It's very easy to use, you ")
				.setPositiveButton("OK", new OkClickListener(this, dialog))
				.setNegativeButton("CANCEL", new CancelClickListener(this, dialog)).setCancelable(true)
				.setOnDismissListener(new ToastDismissListener(this)).show();
	}

	public void postString(View view) {
		Intent myacIntent = new Intent(this, MyActivity.class);
		startActivity(myacIntent);
	}

	public void postFile(View view) {
	}

	/**
	 * Starts a download on the thread pool, keeping the task setup off the UI thread.
	 */
	public void getUser(View view) {
		ThreadPoolUtils.execute(new DownloadTaskRunnable(this));
	}

	public void getUsers(View view) {
		ThreadPoolUtils.execute(new UsersDownloadRunnable(this));
	}

	public void getHttpsHtml(View view) {
	}

	public void getImage(View view) {
	}

	public void uploadFile(View view) {
	}

	public void multiFileUpload(View view) {
	}

	public void downloadFile(View view) {
	}

	public void otherRequestDemo(View view) {
	}

	public void testfun1(View view) {
		// create() runs HelloObservableAction only when subscribed. It emits synchronously on this
		// thread, so LoggingSubscriber logs before the next statement runs.
		rx.Observable observable = rx.Observable.create(new HelloObservableAction(this));
		new EmptyStringSubscriber(this);
		observable.subscribe(new LoggingSubscriber(this));

		rx.Observable.just("Hello RxJava===").subscribe(new GreetingLogAction(this));
		// map passes the item through MarkdownConverter, and MarkdownLogAction logs whatever it
		// returns.
		rx.Observable.just("#Basic Markdown to HTML").map(new MarkdownConverter(this)).subscribe(new MarkdownLogAction(this));

		// just() delivers synchronously, so the item is already logged by the time subscribe
		// returns.
		rx.Subscription subscription = rx.Observable.just("Unsubscribe me later").subscribe(new UnsubscribeLogAction(this));
		// unsubscribe() is called before isUnsubscribed() is logged, so the logged value is the state after unsubscribe().
		subscription.unsubscribe();
		LogUtils.log("isSubscribed:" + subscription.isUnsubscribed());

		// subscribeOn io runs MultiThreadEmitter on an io thread, which it logs. observeOn
		// mainThread hands the item to SchedulerLogAction on the UI thread, so that log arrives
		// after testfun1 returns.
		rx.Observable.create(new MultiThreadEmitter(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SchedulerLogAction(this));
	}

	/**
	 * The target is named by a string, so it is resolved at run time, and a name missing from the
	 * manifest makes startActivity throw.
	 */
	public void testfun2(View view) {
		Intent intent = new Intent();
		intent.setClassName(getApplicationContext(),
				"com.minodex.test.BannerAdActivity");
		startActivity(intent);
	}

	public void testfun3(View view) {
		Intent intent = new Intent();
		intent.setClassName(getApplicationContext(),
				"com.minodex.test.NativeAdActivity");
		startActivity(intent);
	}

	public void testfun4(View view) {
		Intent intent = new Intent();
		intent.setClassName(getApplicationContext(),
				"com.minodex.test.NativeExpressAdViewActivity");
		startActivity(intent);
	}

	public void testfun5(View view) {
		// The blur runs on a background thread, and the result comes back through mainHandler
		// because views may only be changed on the UI thread.
		// BlurRunnable reads the drawing cache, which stays empty unless it is built here first.
		blurTarget.buildDrawingCache();
		// The blur itself runs on a pool thread.
		ThreadPoolUtils.execute(new BlurRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// banner carousel with three image pages
	private void startIndicatorPage() {
		// The views in this list become the pages directly, and indicatorView is attached only
		// after the adapter is set.
		List pages = new ArrayList<>();
		ImageView imageView1 = new ImageView(this);
		imageView1.setImageResource(R.drawable.one);
		ImageView imageView2 = new ImageView(this);
		imageView2.setImageResource(R.drawable.two);
		ImageView imageView3 = new ImageView(this);
		imageView3.setImageResource(R.drawable.three);
		pages.add(imageView1);
		pages.add(imageView2);
		pages.add(imageView3);
		bannerPager.setAdapter(new ListPagerAdapter(this, pages));
		indicatorView.setViewPager(bannerPager);
	}
}
