package com.minodex.stubserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The POST actions in the protocol of com.minodex.network.HttpPoster: a JSON body in, headers
 * ResultCode/ResultMessage/BodyEncryptType and a JSON body out.
 */
final class ApiActions {

    private ApiActions() {
    }

    /**
     * The request body as a JSON object; null after answering 405 when the request is not a POST,
     * or ResultCode 1 when the body is not a JSON object.
     */
    static Map<String, Object> body(Call call) throws IOException {
        if (!"POST".equals(call.method)) {
            call.send(405, "text/plain; charset=utf-8", "POST only".getBytes("UTF-8"));
            return null;
        }
        try {
            return call.json();
        } catch (IllegalArgumentException e) {
            call.api(1, "bad request body", null);
            return null;
        }
    }

    private static Map<String, Object> map() {
        return new LinkedHashMap<String, Object>();
    }

    private static Map<String, Object> list(List<?> items) {
        Map<String, Object> m = map();
        m.put("List", items);
        return m;
    }

    /** A page of items with the size of the whole list: {"Count":count,"List":items}. */
    private static Map<String, Object> countedList(int count, List<?> items) {
        Map<String, Object> m = map();
        m.put("Count", count);
        m.put("List", items);
        return m;
    }

    /** The body's PageSize; the fallback when it is missing or below 1. */
    private static int pageSize(Map<String, Object> body, int fallback) {
        int pageSize = Catalog.intParam(body, "PageSize", fallback);
        return pageSize < 1 ? fallback : pageSize;
    }

    // ---- wallpapers: http://api.example/action/WallPapers/{7001,7002,7003}

    static void wallpapers(Call call, int action) throws IOException {
        if (action < 7001 || action > 7003) {
            call.notFound();
            return;
        }
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        if (action == 7001) {
            List<Object> items = new ArrayList<Object>();
            for (Map<String, String> row : Catalog.csv("wallpaper/categories.csv")) {
                Map<String, Object> item = map();
                item.put("Id", Integer.parseInt(row.get("Id")));
                item.put("CategoryName", row.get("CategoryName"));
                item.put("CategoryImgUrl", Catalog.url("/img/category/" + row.get("Id") + ".png"));
                items.add(item);
            }
            call.api(0, null, list(items));
            return;
        }
        int pageIndex = Math.max(1, Catalog.intParam(body, "PageIndex", 1));
        int pageSize = pageSize(body, 10);
        List<Map<String, String>> chosen = new ArrayList<Map<String, String>>();
        List<Map<String, String>> all = Catalog.csv("wallpaper/wallpapers.csv");
        if (action == 7002) {
            String categoryId = Catalog.stringParam(body, "CategoryId");
            if (categoryId == null) {
                call.api(1, "CategoryId missing", null);
                return;
            }
            for (Map<String, String> row : all) {
                if (row.get("CategoryId").equals(categoryId.trim())) {
                    chosen.add(row);
                }
            }
            sortDesc(chosen, "Date");
        } else {
            int typeId = Catalog.intParam(body, "TypeId", -1);
            if (typeId == 1) {
                // featured, hottest first
                for (Map<String, String> row : all) {
                    if ("1".equals(row.get("Featured"))) {
                        chosen.add(row);
                    }
                }
                sortDescNumber(chosen, "Hot");
            } else if (typeId == 2) {
                // all, newest first
                chosen.addAll(all);
                sortDesc(chosen, "Date");
            } else {
                call.api(1, "unknown TypeId", null);
                return;
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Map<String, String> row : Catalog.page(chosen, pageIndex, pageSize)) {
            Map<String, Object> item = map();
            item.put("Id", row.get("Id"));
            item.put("Title", row.get("Title"));
            item.put("ThumbPic", Catalog.url("/img/wallpaper/" + row.get("Id") + "_thumb.png"));
            item.put("OriginalPic", Catalog.url("/img/wallpaper/" + row.get("Id") + ".png"));
            items.add(item);
        }
        call.api(0, null, countedList(chosen.size(), items));
    }

    private static void sortDesc(List<Map<String, String>> rows, final String key) {
        Collections.sort(rows, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return b.get(key).compareTo(a.get(key));
            }
        });
    }

    private static void sortDescNumber(List<Map<String, String>> rows, final String key) {
        Collections.sort(rows, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return Integer.compare(Integer.parseInt(b.get(key)), Integer.parseInt(a.get(key)));
            }
        });
    }

    // ---- news and top menu: http://server.example/action/DownNews/{4001,4002,4003}

    static void downNews(Call call, int action) throws IOException {
        if (action < 4001 || action > 4003) {
            call.notFound();
            return;
        }
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        if (action == 4001) {
            // mascots
            List<Object> items = new ArrayList<Object>();
            for (Map<String, Object> m : Catalog.jsonList("topmenu/mascots.json")) {
                Map<String, Object> item = map();
                item.put("NewPicUrl", Catalog.url((String) m.get("NewPicUrl")));
                items.add(item);
            }
            call.api(0, null, list(items));
        } else if (action == 4002) {
            // the pull-down header, in the client's language (header Lan) when the data has it
            List<Map<String, Object>> headers = Catalog.jsonList("topmenu/header.json");
            String lan = call.header("Lan");
            Map<String, Object> chosen = headers.get(0);
            for (Map<String, Object> h : headers) {
                if (lan != null && lan.toLowerCase().startsWith((String) h.get("Lan"))) {
                    chosen = h;
                }
            }
            Map<String, Object> content = map();
            content.put("PullTopPicUrl", Catalog.url((String) chosen.get("PullTopPicUrl")));
            content.put("PullTopjumpUrl", Catalog.url((String) chosen.get("PullTopjumpUrl")));
            Map<String, Object> answer = map();
            answer.put("Content", content);
            call.api(0, null, answer);
        } else {
            // news list, newest first
            int pageIndex = Math.max(1, Catalog.intParam(body, "PageIndex", 1));
            int pageSize = pageSize(body, 10);
            List<Map<String, String>> news = Catalog.csv("news/news.csv");
            sortDesc(news, "Date");
            List<Object> items = new ArrayList<Object>();
            for (Map<String, String> row : Catalog.page(news, pageIndex, pageSize)) {
                Map<String, Object> item = map();
                item.put("Title", row.get("Title"));
                item.put("PicUrl", Catalog.url("/img/news/" + row.get("Id") + ".png"));
                item.put("DetailUrl", "http://links.example/news/" + row.get("Id"));
                item.put("NewsSource", row.get("NewsSource"));
                items.add(item);
            }
            call.api(0, null, countedList(news.size(), items));
        }
    }

    // ---- https://server.example/action/baseaction/{1002 update, 1003 config, 1005 feedback}

    static void base(Call call, int action) throws IOException {
        if (action != 1002 && action != 1003 && action != 1005) {
            call.notFound();
            return;
        }
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        if (action == 1002) {
            String pkg = Catalog.stringParam(body, "PkgName");
            if (pkg == null) {
                call.api(1, "PkgName missing", null);
                return;
            }
            int versionCode = Catalog.intParam(body, "VersionCode", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> u : Catalog.jsonList("update/updates.json")) {
                int code = ((Number) u.get("VersionCode")).intValue();
                if (pkg.equals(u.get("PkgName")) && code > versionCode
                        && (newest == null || code > ((Number) newest.get("VersionCode")).intValue())) {
                    newest = u;
                }
            }
            if (newest == null) {
                // up to date: success without a body, so the client keeps no update info
                call.api(0, null, null);
                return;
            }
            Map<String, Object> answer = map();
            answer.put("NewVer", newest.get("NewVer"));
            answer.put("UpdateTitle", newest.get("UpdateTitle"));
            answer.put("UpdateContent", newest.get("UpdateContent"));
            answer.put("UpdatePackUrl", Catalog.url((String) newest.get("UpdatePackUrl")));
            call.api(0, null, answer);
        } else if (action == 1003) {
            call.api(0, null, Catalog.jsonObject("topmenu/config.json"));
        } else {
            String content = Catalog.stringParam(body, "Context");
            if (content == null || content.trim().isEmpty()) {
                call.api(1, "empty feedback", null);
                return;
            }
            StubServer.keep(call);
            call.api(0, null, null);
        }
    }

    // ---- http://push.example/action/PushMessage/8001

    static void push(Call call) throws IOException {
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        int version = Catalog.intParam(body, "Version", 0);
        Map<String, Object> newest = null;
        for (Map<String, Object> m : Catalog.jsonList("push/messages.json")) {
            int v = ((Number) m.get("Version")).intValue();
            if (v > version && (newest == null || v > ((Number) newest.get("Version")).intValue())) {
                newest = m;
            }
        }
        if (newest == null) {
            // nothing newer than what the client has shown
            call.api(0, null, null);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>(newest);
        answer.put("IconUrl", Catalog.url((String) newest.get("IconUrl")));
        call.api(0, null, answer);
    }

    // ---- http://test.com/action.ashx/commonaction/2

    static void crashReport(Call call) throws IOException {
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        if (!body.containsKey("errortype")) {
            call.api(1, "errortype missing", null);
            return;
        }
        StubServer.keep(call);
        call.api(0, null, null);
    }

    // ---- search screen data: http://api.example/action/Search/{5001..5005}

    static void search(Call call, int action) throws IOException {
        if (action < 5001 || action > 5005) {
            call.notFound();
            return;
        }
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        if (action == 5001 || action == 5002) {
            // 5001 banners, 5002 jump items: image and link
            List<Object> items = new ArrayList<Object>();
            String file = action == 5001 ? "search/banners.json" : "search/jumps.json";
            for (Map<String, Object> m : Catalog.jsonList(file)) {
                Map<String, Object> item = map();
                item.put("ImageUrl", Catalog.url((String) m.get("ImageUrl")));
                item.put("LinkUrl", m.get("LinkUrl"));
                items.add(item);
            }
            call.api(0, null, list(items));
        } else if (action == 5003) {
            // hot words, one page of PageSize; pages go round the list so each refresh shows others
            List<String> words = Catalog.words("search/hotwords.txt");
            int pageIndex = Math.max(1, Catalog.intParam(body, "PageIndex", 1));
            int pageSize = pageSize(body, 8);
            List<Object> items = new ArrayList<Object>();
            int start = (int) (((long) (pageIndex - 1) * pageSize) % words.size());
            for (int i = 0; i < Math.min(pageSize, words.size()); i++) {
                String word = words.get((start + i) % words.size());
                Map<String, Object> item = map();
                item.put("Word", word);
                item.put("LinkUrl", searchUrl(word));
                items.add(item);
            }
            call.api(0, null, countedList(words.size(), items));
        } else if (action == 5004) {
            // app center
            List<Object> items = new ArrayList<Object>();
            for (Map<String, Object> m : Catalog.jsonList("search/appcenter.json")) {
                Map<String, Object> item = map();
                for (String key : new String[]{"AppName", "IconUrl", "DownloadUrl", "ClassName", "PackageName",
                        "Desc", "Size", "CvId"}) {
                    item.put(key, m.get(key));
                }
                item.put("IconUrl", Catalog.url((String) m.get("IconUrl")));
                item.put("DownloadUrl", Catalog.url((String) m.get("DownloadUrl")));
                items.add(item);
            }
            call.api(0, null, list(items));
        } else {
            // life services: the whole list when the data is newer than the client's Ver
            Map<String, Object> data = Catalog.jsonObject("search/lifeservices.json");
            int ver = ((Number) data.get("Ver")).intValue();
            if (ver <= Catalog.intParam(body, "Ver", 0)) {
                call.api(0, null, null);
                return;
            }
            List<Object> items = new ArrayList<Object>();
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("List");
            for (Map<String, Object> m : list) {
                Map<String, Object> item = map();
                item.put("AdsId", m.get("AdsId"));
                item.put("IconTitle", m.get("IconTitle"));
                item.put("LinkUrl", m.get("LinkUrl"));
                item.put("IconUrl", Catalog.url((String) m.get("IconUrl")));
                items.add(item);
            }
            Map<String, Object> answer = map();
            answer.put("Ver", ver);
            answer.put("List", items);
            call.api(0, null, answer);
        }
    }

    // ---- smart folders: http://api.example/action/Folder/{6001 recommendation folders, 6002 promotions}

    static void folder(Call call, int action) throws IOException {
        if (action != 6001 && action != 6002) {
            call.notFound();
            return;
        }
        Map<String, Object> body = body(call);
        if (body == null) {
            return;
        }
        if (action == 6001) {
            List<Object> items = new ArrayList<Object>();
            for (Map<String, String> row : Catalog.csv("folder/folders.csv")) {
                Map<String, Object> item = map();
                item.put("Id", Integer.parseInt(row.get("Id")));
                item.put("Name", row.get("Name"));
                items.add(item);
            }
            call.api(0, null, list(items));
            return;
        }
        // promotions of one folder (FolderId -1: of every folder), pages counted from 0
        int folderId = Catalog.intParam(body, "FolderId", -1);
        int pageIndex = Math.max(0, Catalog.intParam(body, "PageIndex", 0));
        int pageSize = pageSize(body, 8);
        List<Map<String, String>> chosen = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : Catalog.csv("folder/promotions.csv")) {
            if (folderId == -1 || row.get("FolderId").equals(String.valueOf(folderId))) {
                chosen.add(row);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Map<String, String> row : Catalog.page(chosen, pageIndex + 1, pageSize)) {
            Map<String, Object> item = map();
            item.put("Id", row.get("Id"));
            item.put("Title", row.get("Title"));
            item.put("IconUrl", Catalog.url("/img/app/" + row.get("Icon") + ".png"));
            items.add(item);
        }
        call.api(0, null, countedList(chosen.size(), items));
    }

    static String searchUrl(String word) throws UnsupportedEncodingException {
        return "http://search.example/s?wd=" + URLEncoder.encode(word, "UTF-8");
    }
}
