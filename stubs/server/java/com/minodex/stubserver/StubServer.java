package com.minodex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for every outside server the code calls (api.example, server.example, push.example,
 * weather.example, test.com, links.example, search.example and the demo image host). stubs/hosts
 * points those names at 127.0.0.1, where this server listens on port 80, the port of the code's
 * URLs, and on port 443 for the https ones, with the self-signed certificate of
 * stubs/server/stubserver.p12 (the test JVM trusts it). Answers are computed from the request and
 * the data files under stubs/server/data.
 */
public class StubServer {

    public static final String HOST = "127.0.0.1";

    public static final int PORT = 80;

    public static final int HTTPS_PORT = 443;

    /** Key store (PKCS12) of the https port, and its password; the test JVM's trust store too. */
    private static final String KEY_STORE = "stubs/server/stubserver.p12";

    private static final String KEY_STORE_PASSWORD = "stubserver";

    /** Images and files named in the answers are served from here. */
    public static final String BASE_URL = "http://api.example";

    /** Waits this long for port 80 when another process (another test run) holds it. */
    private static final long BIND_WAIT_MS = 300 * 1000L;

    /**
     * The running server and the accepted reports live in the system properties under these keys
     * (as JDK objects), not in statics: each Robolectric sandbox loads this class anew, and all of
     * them must share the one server of the JVM. The key literal is also the lock of start().
     */
    private static final String SERVER_KEY = "com.minodex.stubserver.StubServer.server";

    private static final String KEPT_KEY = "com.minodex.stubserver.StubServer.kept";

    /** One accepted report: where it was posted (scheme, host, path), its headers and its body. */
    public static class Received {
        public final String scheme;
        public final String host;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        @SuppressWarnings("unchecked")
        Received(Map<String, Object> stored) {
            this.scheme = (String) stored.get("scheme");
            this.host = (String) stored.get("host");
            this.path = (String) stored.get("path");
            this.headers = (Map<String, String>) stored.get("headers");
            this.body = (String) stored.get("body");
        }

        @Override
        public String toString() {
            return host + path + " " + body;
        }
    }

    /** Starts the server once per JVM; later calls do nothing. Its threads do not keep the JVM alive. */
    public static synchronized void start() {
        synchronized (SERVER_KEY) {
            Properties shared = System.getProperties();
            if (shared.get(SERVER_KEY) != null) {
                return;
            }
            shared.put(KEPT_KEY, Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
            final HttpServer created = bind(PORT);
            final HttpsServer secure = (HttpsServer) bind(HTTPS_PORT);
            secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            });
            created.createContext("/", new Router());
            created.setExecutor(executor);
            secure.createContext("/", new Router());
            secure.setExecutor(executor);
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    created.start();
                    secure.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shared.put(SERVER_KEY, created);
        }
    }

    /** The reports accepted so far (feedback, crash reports), oldest first. */
    public static List<Received> kept() {
        List<Received> list = new ArrayList<Received>();
        List<Map<String, Object>> stored = storedKept();
        if (stored != null) {
            synchronized (stored) {
                for (Map<String, Object> m : stored) {
                    list.add(new Received(m));
                }
            }
        }
        return list;
    }

    public static void clearKept() {
        List<Map<String, Object>> stored = storedKept();
        if (stored != null) {
            stored.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> storedKept() {
        return (List<Map<String, Object>>) System.getProperties().get(KEPT_KEY);
    }

    private static HttpServer bind(int port) {
        long deadline = System.currentTimeMillis() + BIND_WAIT_MS;
        boolean told = false;
        while (true) {
            try {
                InetSocketAddress address = new InetSocketAddress(HOST, port);
                return port == HTTPS_PORT ? HttpsServer.create(address, 50) : HttpServer.create(address, 50);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("port " + port + " stays in use", e);
                }
                if (!told) {
                    System.err.println("StubServer: port " + port + " in use, waiting for it");
                    told = true;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static SSLContext sslContext() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(System.getProperty("user.dir") + "/" + KEY_STORE)) {
                keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StubServer listening on " + HOST + ":" + PORT + " and " + HTTPS_PORT + ", data " + Catalog.dataDir());
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }

    static class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                route(new Call(exchange));
            } catch (Exception e) {
                e.printStackTrace();
                byte[] text = ("stand-in failed: " + e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, text.length);
                exchange.getResponseBody().write(text);
            } finally {
                exchange.close();
            }
        }
    }

    static void route(Call call) throws IOException {
        String path = call.path;
        switch (call.host) {
            case "api.example":
                if (path.startsWith("/action/WallPapers/")) {
                    ApiActions.wallpapers(call, action(path));
                    return;
                }
                if (path.startsWith("/action/Search/")) {
                    ApiActions.search(call, action(path));
                    return;
                }
                if (path.startsWith("/action/Folder/")) {
                    ApiActions.folder(call, action(path));
                    return;
                }
                if (path.startsWith("/img/")) {
                    WebPages.dataFile(call, "img", "image/png");
                    return;
                }
                if (path.startsWith("/files/")) {
                    WebPages.dataFile(call, "files", "application/vnd.android.package-archive");
                    return;
                }
                if (path.equals("/okHttpServer/user!getUsers")) {
                    // the demo server of com.minodex.test (its serverUrl setting points here)
                    call.send(200, "application/json; charset=utf-8",
                            Json.write(Catalog.csv("demo/users.csv")).getBytes("UTF-8"));
                    return;
                }
                break;
            case "server.example":
                if (path.startsWith("/action/baseaction/")) {
                    ApiActions.base(call, action(path));
                    return;
                }
                if (path.startsWith("/action/DownNews/")) {
                    ApiActions.downNews(call, action(path));
                    return;
                }
                break;
            case "push.example":
                if (path.equals("/action/PushMessage/8001")) {
                    ApiActions.push(call);
                    return;
                }
                break;
            case "weather.example":
                if (path.startsWith("/action/Weather/")) {
                    WeatherAction.handle(call, action(path));
                    return;
                }
                break;
            case "test.com":
                if (path.equals("/action.ashx/commonaction/2")) {
                    ApiActions.crashReport(call);
                    return;
                }
                break;
            case "links.example":
                WebPages.link(call);
                return;
            case "search.example":
                WebPages.search(call);
                return;
            case "ss0.bdstatic.com":
                // the blur demo picture (com.minodex.test.TestMainActivity), over https
                if (path.endsWith("/timg")) {
                    call.file(Catalog.file("img/timg.png"), "image/png");
                    return;
                }
                break;
            case "img3.imgtn.bdimg.com":
                // the demo download (com.minodex.test.DownloadTaskRunnable)
                if (path.startsWith("/it/")) {
                    call.file(Catalog.file("img/demo.png"), "image/png");
                    return;
                }
                break;
            default:
                break;
        }
        call.notFound();
    }

    /** The action number ending an action path, or -1. */
    private static int action(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void keep(Call call) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("scheme", call.exchange instanceof HttpsExchange ? "https" : "http");
        m.put("host", call.host);
        m.put("path", call.path);
        m.put("headers", call.headers());
        m.put("body", call.body);
        storedKept().add(m);
    }
}
