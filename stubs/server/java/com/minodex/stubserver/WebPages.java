package com.minodex.stubserver;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the code opens or fetches by GET: images and packages from the data folder, the pages of
 * links.example (news details, promotion links), and a small search engine on search.example
 * (result pages and Baidu-style JSONP suggestions).
 */
final class WebPages {

    private WebPages() {
    }

    /** GET /{folder}/... from that folder of the data folder; query parameters are ignored. */
    static void dataFile(Call call, String folder, String contentType) throws IOException {
        String relative = URLDecoder.decode(call.path, "UTF-8").substring(1);
        File dir = new File(Catalog.dataDir(), folder).getCanonicalFile();
        File f = new File(Catalog.dataDir(), relative).getCanonicalFile();
        if (!f.getPath().startsWith(dir.getPath() + File.separator)) {
            call.notFound();
            return;
        }
        call.file(f, contentType);
    }

    /** links.example: /news/{Id} from data/news/news.csv, other paths from data/links/pages.csv. */
    static void link(Call call) throws IOException {
        String path = URLDecoder.decode(call.path, "UTF-8");
        if (path.startsWith("/news/")) {
            String id = path.substring("/news/".length());
            for (Map<String, String> row : Catalog.csv("news/news.csv")) {
                if (row.get("Id").equals(id)) {
                    call.html(200, row.get("Title"), "<p>" + Call.escape(row.get("NewsSource")) + " "
                            + Call.escape(row.get("Date")) + "</p><img src=\"" + Catalog.url("/img/news/" + id + ".png")
                            + "\"><p>" + Call.escape(row.get("Text")) + "</p>");
                    return;
                }
            }
        }
        for (Map<String, String> row : Catalog.csv("links/pages.csv")) {
            if (row.get("Path").equals(path)) {
                call.html(200, row.get("Title"), "<p>" + Call.escape(row.get("Text")) + "</p>");
                return;
            }
        }
        call.notFound();
    }

    /**
     * search.example: / (home), /s?wd= and /search?q= (results: the news and suggestion words
     * holding the word), /su?wd=[&cb=] (suggestions).
     */
    static void search(Call call) throws IOException {
        if (call.path.equals("/su")) {
            suggest(call);
            return;
        }
        if (call.path.equals("/")) {
            call.html(200, "搜索", "<form action=\"/s\"><input name=\"wd\"><input type=\"submit\"></form>");
            return;
        }
        String word = call.path.equals("/s") ? call.query.get("wd")
                : call.path.equals("/search") ? call.query.get("q") : null;
        if (word == null) {
            call.notFound();
            return;
        }
        StringBuilder sb = new StringBuilder("<ul>");
        int found = 0;
        for (Map<String, String> row : Catalog.csv("news/news.csv")) {
            if (!word.isEmpty() && (row.get("Title").contains(word) || row.get("Text").contains(word))) {
                sb.append("<li><a href=\"http://links.example/news/").append(row.get("Id")).append("\">")
                        .append(Call.escape(row.get("Title"))).append("</a></li>");
                found++;
            }
        }
        for (String s : matches(word)) {
            sb.append("<li><a href=\"").append(Call.escape(ApiActions.searchUrl(s))).append("\">")
                    .append(Call.escape(s)).append("</a></li>");
            found++;
        }
        sb.append("</ul>");
        call.html(200, word + " - 搜索", found == 0 ? "<p>没有找到相关结果</p>" : sb.toString());
    }

    /**
     * Baidu's suggestion format: window.baidu.sug({q:"word",p:false,s:["...",...]}); (callback
     * name from cb when given), at most 10 words of data/search/suggest.txt: those starting with
     * the word first, then those holding it, case ignored.
     */
    static void suggest(Call call) throws IOException {
        String word = call.query.get("wd");
        if (word == null) {
            word = "";
        }
        String callback = call.query.get("cb");
        if (callback == null || callback.isEmpty()) {
            callback = "window.baidu.sug";
        }
        StringBuilder s = new StringBuilder();
        for (String m : matches(word)) {
            if (s.length() > 0) {
                s.append(',');
            }
            s.append(Json.quote(m));
        }
        String text = callback + "({q:" + Json.quote(word) + ",p:false,s:[" + s + "]});";
        call.send(200, "text/javascript; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> matches(String word) throws IOException {
        List<String> starting = new ArrayList<String>();
        List<String> holding = new ArrayList<String>();
        String w = word.trim().toLowerCase();
        if (w.isEmpty()) {
            return starting;
        }
        for (String s : Catalog.words("search/suggest.txt")) {
            String l = s.toLowerCase();
            if (l.startsWith(w)) {
                starting.add(s);
            } else if (l.contains(w)) {
                holding.add(s);
            }
        }
        starting.addAll(holding);
        return starting.size() > 10 ? starting.subList(0, 10) : starting;
    }
}
