/*
 * Builds the list of local wallpapers for WpLocalView and emits it to a subscriber. The list
 * always starts with a gallery entry, then the default wallpaper if that file exists. It then adds
 * the wallpaper directory's other files that pass NonDefaultFileFilter, sorted by
 * ModifiedTimeComparator. Each file entry is a LocalWallpaperInfo of type 1 with its absolute
 * path.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.wallpaper.model.LocalGalleryInfoFactory;
import com.minodex.launcher.wallpaper.wallpaper.model.LocalWallpaperInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class WpLocalLoadOnSubscribe implements Observable.OnSubscribe {
    final WpLocalView localView;

    WpLocalLoadOnSubscribe(WpLocalView localView) {
        this.localView = localView;
    }

    @Override
    public void call(Object object) {
        this.loadWallpapers((Subscriber)object);
    }

    public void loadWallpapers(Subscriber subscriber) {
        File localPath = new File(AppContextHolder.wallpaperDir);
        List json = new ArrayList<>();
        // The gallery entry is added first and unconditionally, so even an empty directory emits a
        // list of one entry.
        json.add(LocalGalleryInfoFactory.createLocalGalleryInfo(localView.getContext()));

        for (String defaultName : new String[]{"default_wallpaper.jpg"}) {
            File file = new File(localPath, defaultName);
            // A missing file, or a missing directory, makes exists() false, so the default entry
            // is skipped.
            if (!file.exists()) continue;
            LocalWallpaperInfo info = new LocalWallpaperInfo();
            info.type = 1;
            info.previewPath = file.getAbsolutePath();
            // The id is derived from the absolute path's hash, so the same path yields the same
            // categoryId on every load.
            info.categoryId = Math.abs(info.previewPath.hashCode());
            json.add(info);
        }
        if (localPath.exists()) {
            File[] files = localPath.listFiles(new NonDefaultFileFilter(this));
            if (files.length > 0) {
                List<File> fileList = Arrays.asList(files);
                // The sort orders files through the Arrays.asList view, and only names accepted by
                // containsFileType are added.
                Collections.sort(fileList, new ModifiedTimeComparator(this));
                for (File file : fileList) {
                    String name = file.getName();
                    if (!localView.containsFileType(name)) continue;
                    LocalWallpaperInfo info = new LocalWallpaperInfo();
                    info.type = 1;
                    info.previewPath = file.getAbsolutePath();
                    info.categoryId = Math.abs(info.previewPath.hashCode());
                    json.add(info);
                }
            }
        }
        // The whole list is delivered in one onNext(json) call, and onCompleted() follows.
        subscriber.onNext(json);
        subscriber.onCompleted();
    }
}
