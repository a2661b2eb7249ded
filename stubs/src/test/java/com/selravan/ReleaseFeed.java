/*
 * Stand-in for the release feed: the web folder that assets/update_url.txt names, holding
 * latest.json and the APK it points at. The real feed is a server this build can't have, so the
 * tests start this one, on 127.0.0.1 only: HTTPS with the certificate keytool makes for the run
 * (the keystore named by the selravan.feed.keystore property, see pom.xml), and the same paths as
 * plain HTTP for the https-only rules. latest.json is computed at each request from the release it
 * is given: its versionCode, version and notes, and the APK file's current size and name. Files
 * and redirects it is given are served as they are.
 */
package com.selravan;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public final class ReleaseFeed implements AutoCloseable {
    private static final char[] PASSWORD = "selravan".toCharArray();

    private final HttpsServer server;
    private final HttpServer plain;
    private final Map<String, File> files = new ConcurrentHashMap<>();
    private final Map<String, String> moves = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private volatile File apk;
    private volatile JSONObject release;

    public ReleaseFeed() throws Exception {
        InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        server = HttpsServer.create(loopback, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context()));
        server.createContext("/", this::answer);
        server.start();
        plain = HttpServer.create(loopback, 0);
        plain.createContext("/", this::answer);
        plain.start();
    }

    /** The run's certificate: the feed's key, and the one certificate its clients trust. */
    private static SSLContext context() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("selravan.feed.keystore"))) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    /** Makes this run's HTTPS connections trust the feed's certificate, and no other. */
    public static void trust() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(context().getSocketFactory());
    }

    /** https://127.0.0.1:port, the folder holding latest.json. */
    public String base() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The same folder over plain HTTP. */
    public String plainBase() {
        return "http://127.0.0.1:" + plain.getAddress().getPort();
    }

    /** Publishes a release: latest.json names the APK by its file name and size. */
    public void publish(File apk, long versionCode, String version, String notes) throws Exception {
        release = new JSONObject().put("versionCode", versionCode).put("version", version)
                .put("notes", notes);
        this.apk = apk;
    }

    /** Serves the file as it is at the path, e.g. a hand-written latest.json. */
    public void serve(String path, File file) {
        files.put(path, file);
    }

    /** Answers requests for the path with a redirect to the location. */
    public void move(String path, String location) {
        moves.put(path, location);
    }

    /** How many requests the path has had. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private void answer(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            File file = files.get(path);
            File published = apk;
            if (file == null && published != null && path.equals("/" + published.getName())) {
                file = published;
            }
            byte[] body = null;
            if (moves.containsKey(path)) {
                exchange.getResponseHeaders().set("Location", moves.get(path));
                exchange.sendResponseHeaders(302, -1);
            } else if (file != null) {
                body = Files.readAllBytes(file.toPath());
            } else if (path.equals("/latest.json") && release != null) {
                JSONObject latest = new JSONObject(release.toString())
                        .put("size", published.length()).put("file", published.getName());
                body = latest.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            if (body != null) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
        plain.stop(0);
    }
}
