/*
 * Screen that shows a full-size online wallpaper and lets the user download it. onCreate reads a
 * WallpaperInfo from the wpinfo intent extra and closes at once when it is missing or has no
 * thumbnail URL. Otherwise it binds the views and loads the image at url into the preview. The
 * download button swaps itself for a progress text and hands the wallpaper, a Handler and a
 * WpDetailDownloadCallback to WallpaperDownloader.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.download.WallpaperDownloader;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

public class WpDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private ImageView previewImage;
    private Button downloadButton;
    private TextView scheduleText;
    private WallpaperInfo wallpaperInfo;
    /**
     * Created along with the activity, so it is tied to the main looper; it is handed to the
     * downloader together with the callback.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_detail_activity);
        this.wallpaperInfo = (WallpaperInfo) this.getIntent().getSerializableExtra("wpinfo");
        // The check looks at thumbUrl only, while loadPreview reads url.
        if (this.wallpaperInfo == null || !this.wallpaperInfo.hasUrl()) {
            // Returning here skips bindViews, so no listeners or preview are set up.
            this.finish();
            return;
        }
        this.bindViews();
        this.loadPreview();
    }

    private void loadPreview() {
        ImageLoader.load(this, this.previewImage, this.wallpaperInfo.url);
    }

    private void bindViews() {
        this.backImage = (ImageView) this.findViewById(R.id.wp_detail_back_img);
        this.previewImage = (ImageView) this.findViewById(R.id.wp_detail_preview_img);
        this.downloadButton = (Button) this.findViewById(R.id.wp_detail_download_btn);
        this.scheduleText = (TextView) this.findViewById(R.id.wp_detail_download_schedule_text);
        this.backImage.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.downloadButton) {
            // The button is hidden before the download starts, so it cannot be tapped again to
            // start another.
            this.downloadButton.setVisibility(View.GONE);
            this.scheduleText.setVisibility(View.VISIBLE);
            this.startDownload(this, this.wallpaperInfo);
        }else if(v == backImage){
        	finish();
        }
    }

    private void startDownload(Context context, final WallpaperInfo wallpaperInfo) {
        WallpaperDownloader.loadWallpaper(wallpaperInfo, this.handler, new WpDetailDownloadCallback(this));
    }
}
