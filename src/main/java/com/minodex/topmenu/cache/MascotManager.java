/*
 * Picks two mascot images to show and keeps a disk cache of them in step with the server.
 * loadMascots reads the cache directory, drops images already shown, shuffles the rest and returns
 * two, falling back to two built-in drawables. More than 12 hours after the last recorded refresh
 * it schedules a MascotRefreshRunnable, which calls refreshMascots on a pool thread. That call
 * fetches the server list, downloads new images named by the MD5 of their URL and deletes cached
 * files the server no longer lists.
 */
package com.minodex.topmenu.cache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.britedor.weather.util.ThreadPoolUtils;
import com.britedor.weather.util.Md5Utils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.network.ApiResponse;
import com.minodex.network.HttpPoster;
import com.minodex.network.NewsApi;
import com.minodex.network.PagedResult;
import com.minodex.topmenu.model.MascotItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MascotManager {

    /**
     * Each cached file is named by the MD5 of its image URL, and that name is also the MascotItem
     * identifier.
     */
    private static final String mascotDir = AppContextHolder.getBaseDir() + "/caches/topmenu/mascot";

    private static MascotManager instance;

    private MascotManager() {
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static MascotManager getInstance() {
        if (instance == null) {
            instance = new MascotManager();
        }
        return instance;
    }

    /**
     * items holds mascots already shown and may be null. The result is two cached items, two
     * defaults (only when items is null) or an empty list (only when items is non-null).
     */
    public List loadMascots(Context context, List items) {
        // 本地已显示的吉祥物
        Set mascots = new HashSet();
        if (items != null) {
            for (MascotItem item : (List<MascotItem>) items) {
                mascots.add(item.identifier);
            }
        }
        File file = new File(mascotDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // listFiles returns null if the directory can't be listed, leaving no candidates.
        File[] files = file.listFiles();
        List cacheItems = new LinkedList();

        // 计算将要显示的吉祥物
        if (files != null) {
            for (File f : files) {
                // A file whose name matches a shown identifier is skipped, so a mascot already on
                // screen is not offered again.
                if (!mascots.contains(f.getName())) {
                    cacheItems.add(f);
                }
            }
            shuffle(cacheItems);
        }
        List<MascotItem> retItems = new ArrayList<MascotItem>();
        MascotItem item1 = new MascotItem();
        MascotItem item2 = new MascotItem();
        item1.identifier = "default_identifier1";
        item2.identifier = "default_identifier2";
        // Example: 3 cached files with 1 shown leaves 2 candidates, and both are used; with fewer
        // than 2, the defaults apply only when items is null.
        if (cacheItems.size() >= 2) {
            item1.identifier = ((File) cacheItems.get(0)).getName();
            item2.identifier = ((File) cacheItems.get(1)).getName();
            retItems.add(item1);
            retItems.add(item2);
        } else if (items == null) {
            retItems.add(item1);
            retItems.add(item2);
        }

        // Defaults take bitmaps from fixed resource ids; other items decode their cached file,
        // leaving bitmap null if the file is gone or fails to decode.
        for (MascotItem item : retItems) {
            if ("default_identifier1".equals(item.identifier)) {
                item.bitmap = ((BitmapDrawable) context.getResources().getDrawable(2130837768)).getBitmap();
            } else if ("default_identifier2".equals(item.identifier)) {
                item.bitmap = ((BitmapDrawable) context.getResources().getDrawable(2130837769)).getBitmap();
            } else {
                File dst = new File(mascotDir + "/" + item.identifier);
                if (dst.exists()) {
                    item.bitmap = BitmapFactory.decodeFile(dst.getPath());
                }
            }
        }


        // 每12小时刷新一次
        long lastMascotTime = TopMenuPreferences.getInstance(context).getMascotTime();
        long now = System.currentTimeMillis();
        // 12 * 3600 * 1000 is 43,200,000 ms, within int range. The time is saved when the refresh
        // is scheduled, not when it ends, so the next one waits 12 hours either way.
        if (now - lastMascotTime > 12 * 3600 * 1000) {
            ThreadPoolUtils.execute(new MascotRefreshRunnable(this, context));
            TopMenuPreferences.getInstance(context).setMascotTime(now);
        }

        // One missing bitmap empties the whole list, so callers never get a pair with a missing
        // image.
        for (MascotItem item : retItems) {
            if (item.bitmap == null) {
                retItems.clear();
                break;
            }
        }

        // After such a clear, the defaults refill the list only when items is null.
        if (retItems.size() < 2 && items == null) {
            retItems.clear();
            item1.bitmap = ((BitmapDrawable) context.getResources().getDrawable(2130837768)).getBitmap();
            item2.bitmap = ((BitmapDrawable) context.getResources().getDrawable(2130837769)).getBitmap();
            retItems.add(item1);
            retItems.add(item2);
        }

        return retItems;
    }

    /**
     * Called from MascotRefreshRunnable on a pool thread.
     */
    void refreshMascots(Context context) {
        File file = new File(mascotDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        // This starts as every cached name. Names the server still lists are removed below, so
        // what remains is stale and gets deleted.
        Set<String> originalFiles = new HashSet<String>();
        if (files != null) {
            for (File f : files) {
                originalFiles.add(f.getName());
            }
        }
        // 获取网络图
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        HttpPoster.fillCommonHeaders(paramsMap, context.getApplicationContext(), "");
        String url = NewsApi.buildDownNewsUrl(4001);
        ApiResponse resp = new HttpPoster(url).post(paramsMap, "");
        PagedResult res = new PagedResult();
        // A null or unsuccessful response leaves the cache untouched.
        if (resp != null) {
            res.copyResponse(resp);
            if (res.getResponse().isSuccess()) {
                String json = res.getResponse().getResponseJson();
                try {
                    JSONArray array = (new JSONObject(json)).getJSONArray("List");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String thumbPic = object.optString("NewPicUrl");
                            if (!TextUtils.isEmpty(thumbPic)) {
                                // The MD5 of the URL matches the cache file naming, so an already
                                // cached image is found by name and skipped.
                                String key = Md5Utils.md5String(thumbPic);
                                if (originalFiles.contains(key)) {
                                    originalFiles.remove(key);
                                    continue;
                                }
                                String targetFile = mascotDir + "/" + key;
                                // Each new image downloads in its own pool task without being
                                // awaited, so deletions below may finish first.
                                ThreadPoolUtils.execute(new MascotDownloadRunnable(this, thumbPic, context, targetFile));
                            }
                        }
                    }
                    // 删除服务端已不存在的本地图片
                    for (File f : files) {
                        // Directories are skipped; only plain files can be deleted.
                        if (f.isDirectory()) {
                            continue;
                        }
                        if (originalFiles.contains(f.getName())) {
                            f.delete();
                        }
                    }
                } catch (Exception e) {
                    // A JSON error lands here before the stale-file cleanup, since both share the
                    // try block, so no files are deleted.
                    res.getResponse().setResultCode(8800);
                    e.printStackTrace();
                }
            }
        }
    }

    // 随机打乱顺序
    private void shuffle(List src) {
        Random rand = new Random(System.currentTimeMillis());
        for (int i = 0; i < src.size() - 1; i++) {
            // Each slot i swaps with a random later slot from i+1 to size-1. For size 3, i=0 picks
            // 1 or 2 and i=1 always picks 2, so no element stays in its starting place.
            int target = rand.nextInt(src.size() - i - 1) + i + 1;
            Object tmp = src.get(i);
            src.set(i, src.get(target));
            src.set(target, tmp);
        }
    }
}
