/*
 * Screen that previews a local wallpaper and applies it. The LocalWallpaperInfo comes from the
 * localinfo intent extra; without it, the activity closes before any view is bound. The preview is
 * loaded from previewPath. The download button starts an Rx pipeline: WpLocalApplySubscribe runs
 * on the io scheduler, and WpLocalApplyCallback receives the results on the main thread.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.LocalWallpaperInfo;

public class WpLocalDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private ImageView previewImage;
    private Button downloadButton;
    LocalWallpaperInfo localInfo;
    /**
     * Holds the latest apply pipeline; each tap on the button replaces it.
     */
    private rx.Subscription subscription;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_local_detail_activity);
        this.localInfo = (LocalWallpaperInfo) this.getIntent().getSerializableExtra("localinfo");
        if (this.localInfo == null) {
            this.finish();
            return;
        }
        this.bindViews();
        this.loadPreview();
    }

    private void loadPreview() {
        ImageLoader.load(this, this.previewImage, this.localInfo.previewPath);
    }

    private void bindViews() {
        this.backImage = (ImageView) this.findViewById(R.id.wp_detail_back_img);
        this.previewImage = (ImageView) this.findViewById(R.id.wp_detail_preview_img);
        this.downloadButton = (Button) this.findViewById(R.id.wp_detail_download_btn);
        this.backImage.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.downloadButton) {
            applyWallpaper();
        } else if (v == backImage) {
            // The pressed back image is set just before the activity closes.
            backImage.setImageResource(R.drawable.wp_back_pressed);
            finish();
        }
    }

    private void applyWallpaper() {
        // Subscribing on io keeps the WpLocalApplySubscribe work off the main thread, and
        // observing on the main thread lets the callback update views.
        subscription = rx.Observable.create(new WpLocalApplySubscribe(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WpLocalApplyCallback(this));
    }

}
