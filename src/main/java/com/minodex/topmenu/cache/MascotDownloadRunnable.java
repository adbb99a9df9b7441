/*
 * Pool task that downloads one mascot image. It appends the common request parameters to the image
 * URL, then saves the result at the path refreshMascots chose, a cache file named by the URL's
 * MD5.
 */
package com.minodex.topmenu.cache;

import android.content.Context;

import com.minodex.kitset.util.FileUtils;
import com.minodex.network.HttpPoster;

class MascotDownloadRunnable implements Runnable {

    final MascotManager manager;
    final String url;
    final Context context;
    final String filePath;

    MascotDownloadRunnable(MascotManager manager, String url, Context context, String filePath) {
        this.manager = manager;
        this.url = url;
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        StringBuffer b = new StringBuffer(url);
        HttpPoster.appendCommonParams(context, b, null);
        FileUtils.download(b.toString(), filePath);
    }
}
