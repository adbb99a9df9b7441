/*
 * Wallpaper web API client. Each call builds a JSON body, fills common headers from the context
 * and that body through HttpPoster, posts to a URL made from an action code, and turns the reply
 * into a PagedResult. When a response comes back it is copied into the result, and it is parsed
 * only if it reports success and carries non-empty JSON. Featured and latest lists are
 * getTypeWallpapers with type 1 and 2. Parse errors are caught, so callers get whatever items were
 * added before the failure.
 */
package com.minodex.launcher.wallpaper.commons;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.launcher.wallpaper.wallpaper.model.CategoryInfo;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;
import com.minodex.network.ApiResponse;
import com.minodex.network.HttpPoster;
import com.minodex.network.PageInfo;
import com.minodex.network.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperApi {

    /**
     * The action code is appended to the base path, e.g. 7003 gives ".../action/WallPapers/7003";
     * the calls below use 7001, 7002 and 7003.
     */
    public static String getWallpaperUrl(int id){
        return "http://api.example/action/WallPapers/" + id;
    }

    /**
     * 获取类型 1 的壁纸列表
     *
     * @param context 上下文
     * @param startIndex 页码
     * @param pageSize 当前条数
     * @return 壁纸数据
     */
    public static PagedResult getFeaturedWallpapers(Context context, int startIndex, int pageSize) {
        return getTypeWallpapers(context, 1, startIndex, pageSize);
    }

    /**
     * 获取类型 2 的壁纸列表
     *
     * @param context 上下文
     * @param startIndex 页码
     * @param pageSize 当前条数
     * @return 壁纸数据
     */
    public static PagedResult getLatestWallpapers(Context context, int startIndex, int pageSize) {
        return getTypeWallpapers(context, 2, startIndex, pageSize);
    }

    /**
     * 获取所有壁纸分类
     *
     * @param context 上下文
     * @return  壁纸列表数据
     */
    public static PagedResult getCategories(Context context) {
        HashMap args = new HashMap();
        // The category request sends no body, so headers are built from an empty string, the same
        // value passed to post below.
        HttpPoster.fillCommonHeaders(args, context, "");
        String url = getWallpaperUrl(7001);
        // A null response skips everything below and returns an empty result with no response
        // copied.
        ApiResponse response = new HttpPoster(url).post(args,"");
        PagedResult result = new PagedResult();
        if (response != null) {
            result.copyResponse(response);
            if (result.getResponse().isSuccess()) {
                String content = result.getResponse().getResponseJson();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject ex = new JSONObject(content);
                        // optJSONArray gives null when "List" is missing or not an array, which
                        // leaves the item list empty; no page info is set for categories.
                        JSONArray jsonArray = ex.optJSONArray("List");
                        ArrayList infoList = new ArrayList();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getJSONObject throws when an entry is not an object; the catch
                                // below then ends the loop, keeping the categories already added.
                                JSONObject object = jsonArray.getJSONObject(i);
                                CategoryInfo info = new CategoryInfo();
                                // optInt yields 0 for a missing or unreadable Id and optString
                                // yields an empty string; the image URL field is stored in
                                // description.
                                info.categoryId = object.optInt("Id");
                                info.title = object.optString("CategoryName");
                                info.description = object.optString("CategoryImgUrl");
                                result.items.add(info);
                            }
                        }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }

                }
            }
        }
        return result;
    }

    /**
     * 获取指定分类下的壁纸
     *
     * @param context 上下文
     * @param categoryId 分类 ID
     * @param pageIndex 页码
     * @param pageSize 当前页条数
     * @return 壁纸列表数据
     */
    public static PagedResult getCategoryWallpapers(Context context, String categoryId, int pageIndex, int pageSize) {
        HashMap args = new HashMap();
        String content = "";
        JSONObject params = new JSONObject();
        // Page numbers are 1-based: pageIndex 0 is sent as 1, so asking for page 0 and page 1
        // returns the same page. Other values, negatives included, pass through unchanged.
        if(pageIndex == 0){
            pageIndex = 1;
        }
        try {
            // With pageIndex 0, pageSize 20 and category "5" the body holds PageIndex 1, PageSize
            // 20 and CategoryId "5". A null categoryId leaves the CategoryId key out.
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("CategoryId", categoryId);
            content = params.toString();
        } catch (Exception e) {
             e.printStackTrace();
        }
        // The body must be built before this call because the headers are computed from it; an
        // exception above leaves content as an empty string, which is then both hashed into
        // headers and sent.
        HttpPoster.fillCommonHeaders(args, context, content);
        String url = getWallpaperUrl(7002);
        ApiResponse response = new HttpPoster(url).post(args, content);
        PagedResult result = new PagedResult();
        if (response != null) {
            result.copyResponse(response);
            if (result.getResponse().isSuccess()) {
                String responseJson = result.getResponse().getResponseJson();
                if (!TextUtils.isEmpty(responseJson)) {
                    try {
                        JSONObject ex = new JSONObject(responseJson);
                        PageInfo pageInfo = new PageInfo();
                        // A missing Count throws and is caught, which leaves no page info and no
                        // items. The total Count is stored in totalRecords.
                        int count = ex.getInt("Count");
                        pageInfo.totalRecords = count;
                        result.setPageInfo(pageInfo);
                        JSONArray jsonArray = ex.optJSONArray("List");
                        ArrayList infoList = new ArrayList();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                WallpaperInfo info = new WallpaperInfo();
                                // Fields are filled as the code stands: Id into thumbUrl, Title
                                // into id, ThumbPic into url and OriginalPic into previewUrl. The
                                // downloader fetches previewUrl and names the cached file after
                                // the hash of thumbUrl, so these assignments decide what is
                                // downloaded and where it is stored.
                                info.thumbUrl = object.optString("Id");
                                info.id = object.optString("Title");
                                info.url = object.optString("ThumbPic");
                                info.previewUrl = object.optString("OriginalPic");
                                result.items.add(info);
                            }
                        }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取指定标识的壁纸列表
     *
     * @param context 上下文
     * @param typeId 标识 ID
     * @param pageIndex 页码
     * @param pageSize 当前页条数
     * @return 壁纸列表数据
     */
    public static PagedResult getTypeWallpapers(Context context, int typeId, int pageIndex, int pageSize) {
        HashMap args = new HashMap();
        String content = "";
        JSONObject params = new JSONObject();
        // Same 1-based rule as getCategoryWallpapers. TypeId is sent as a number, whereas
        // CategoryId goes out as a string.
        if(pageIndex == 0){
            pageIndex = 1;
        }
        try {
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("TypeId", typeId);
            content = params.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpPoster.fillCommonHeaders(args, context, content);
        // Typed lists, featured (1) and latest (2) included, go to action 7003.
        String url = getWallpaperUrl(7003);
        ApiResponse response = new HttpPoster(url).post(args, content);
        PagedResult result = new PagedResult();
        if (response != null) {
            result.copyResponse(response);
            if (result.getResponse().isSuccess()) {
                String responseJson = result.getResponse().getResponseJson();
                if (!TextUtils.isEmpty(responseJson)) {
                    try {
                        JSONObject ex = new JSONObject(responseJson);
                        PageInfo pageInfo = new PageInfo();
                        // A missing or unreadable Count throws into the empty catch below, which
                        // logs nothing; the result keeps its response but has no page info and no
                        // items.
                        int count = ex.getInt("Count");
                        pageInfo.totalRecords = count;
                        result.setPageInfo(pageInfo);
                        JSONArray jsonArray = ex.optJSONArray("List");
                        ArrayList infoList = new ArrayList();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                WallpaperInfo info = new WallpaperInfo();
                                info.thumbUrl = object.optString("Id");
                                info.id = object.optString("Title");
                                info.url = object.optString("ThumbPic");
                                info.previewUrl = object.optString("OriginalPic");
                                result.items.add(info);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        return result;
    }

}
