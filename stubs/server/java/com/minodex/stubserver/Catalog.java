package com.minodex.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data files under stubs/server/data (or the folder named by the system property
 * stubserver.data), read again on every request: small CSV tables with a header row and no commas
 * inside fields, JSON files and plain word lists.
 */
final class Catalog {

    static File dataDir() {
        String dir = System.getProperty("stubserver.data");
        if (dir == null) {
            dir = System.getProperty("user.dir") + "/stubs/server/data";
        }
        return new File(dir);
    }

    static File file(String relative) {
        return new File(dataDir(), relative);
    }

    static String text(String relative) throws IOException {
        return new String(Files.readAllBytes(file(relative).toPath()), StandardCharsets.UTF_8);
    }

    static List<Map<String, String>> csv(String relative) throws IOException {
        List<String> lines = Files.readAllLines(file(relative).toPath(), StandardCharsets.UTF_8);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        String[] header = lines.get(0).split(",", -1);
        for (int i = 1; i < lines.size(); i++) {
            if (lines.get(i).trim().isEmpty()) {
                continue;
            }
            String[] cells = lines.get(i).split(",", -1);
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (int c = 0; c < header.length; c++) {
                row.put(header[c], c < cells.length ? cells[c] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> jsonList(String relative) throws IOException {
        return (List<Map<String, Object>>) Json.parse(text(relative));
    }

    static Map<String, Object> jsonObject(String relative) throws IOException {
        return Json.parseObject(text(relative));
    }

    static List<String> words(String relative) throws IOException {
        List<String> words = new ArrayList<String>();
        for (String line : Files.readAllLines(file(relative).toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                words.add(line.trim());
            }
        }
        return words;
    }

    /** A number sent as a JSON number or as text; def when absent or not a number. */
    static int intParam(Map<String, Object> body, String key, int def) {
        Object v = body.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt(((String) v).trim());
            } catch (NumberFormatException ex) {
                return def;
            }
        }
        return def;
    }

    static String stringParam(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? null : v.toString();
    }

    /** Page pageIndex (from 1) of pageSize items; empty past the end. */
    static <T> List<T> page(List<T> items, int pageIndex, int pageSize) {
        int from = (pageIndex - 1) * pageSize;
        if (from >= items.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    /** Paths in the data files are absolute on this server (http://api.example). */
    static String url(String path) {
        return path.startsWith("/") ? StubServer.BASE_URL + path : path;
    }
}
