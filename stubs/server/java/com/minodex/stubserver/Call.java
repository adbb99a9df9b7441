/*
 * Wraps one HttpExchange. The constructor reads everything up front: the method, the Host header
 * in lower case without its port, the raw path, the decoded query and the whole body as UTF-8.
 * Each answer method ends in send. send sets Content-Type, sends the headers with the exact length
 * (-1 when there is no body), writes the bytes and closes the response stream. notFound answers
 * with text naming the request, not with any real server's reply.
 */
package com.minodex.stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server: what was asked (host, path, query, body) and the ways to
 * answer it.
 */
final class Call {

    final HttpExchange exchange;
    final String method;
    final String host;
    final String path;
    final Map<String, String> query;
    final String body;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String h = exchange.getRequestHeaders().getFirst("Host");
        if (h == null) {
            h = "";
        }
        int colon = h.indexOf(':');
        this.host = (colon >= 0 ? h.substring(0, colon) : h).toLowerCase();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        this.body = readBody(exchange.getRequestBody());
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    Map<String, String> headers() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            map.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return map;
    }

    /** The JSON object the body holds; empty for an empty body. */
    Map<String, Object> json() {
        if (body.trim().isEmpty()) {
            return new LinkedHashMap<String, Object>();
        }
        return Json.parseObject(body);
    }

    /**
     * An answer in the protocol of com.minodex.network.HttpPoster: status 200, headers ResultCode
     * (0 = success), ResultMessage and BodyEncryptType 0 (plain), and the JSON body (none when
     * payload is null).
     */
    void api(int resultCode, String message, Object payload) throws IOException {
        Headers h = exchange.getResponseHeaders();
        h.set("ResultCode", String.valueOf(resultCode));
        if (message != null) {
            h.set("ResultMessage", message);
        }
        h.set("BodyEncryptType", "0");
        send(200, "application/json; charset=utf-8",
                payload == null ? new byte[0] : Json.write(payload).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A length (not chunked) so that Content-Length is sent: the wallpaper download needs it.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    void html(int status, String title, String bodyHtml) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + bodyHtml + "</body></html>";
        send(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    void file(File f, String contentType) throws IOException {
        if (!f.isFile()) {
            notFound();
            return;
        }
        send(200, contentType, Files.readAllBytes(f.toPath()));
    }

    void notFound() throws IOException {
        send(404, "text/plain; charset=utf-8", ("no stand-in for " + method + " " + host + path)
                .getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
