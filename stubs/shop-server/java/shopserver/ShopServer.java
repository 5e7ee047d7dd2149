// Part of the stand-in for the shop API (not the real server): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's /api paths from in-memory data seeded from
// seed.json. Tests start it in-process on a free 127.0.0.1 port.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {
    private final List<Request> requests = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Store store;
    private final Routes routes;
    private final HttpServer http;
    private final ExecutorService pool;

    private ShopServer() throws IOException {
        store = new Store(this::log);
        Shop.prepare(store);
        routes = new Routes(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + baseUrl());
    }

    /** Binds 127.0.0.1 on a free port and seeds the data from seed.json. */
    public static ShopServer start() throws IOException {
        return new ShopServer();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** Every request received, in order. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Adds a row to a collection, as the shop's back office would (e.g. a new app version). */
    public void add(String collection, String json) {
        synchronized (store) {
            store.all(collection).add(com.google.gson.JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** Ships a paid order as the shop's staff would: it shows as shipped, tracked under expressNo; returns its obdNo. */
    public String ship(String orderNo, String carrier, String expressNo) {
        synchronized (store) {
            return J.s(Shop.ship(store, orderNo, carrier, expressNo), "obdNo");
        }
    }

    /** The SMS code most recently made for that mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.sms(mobile);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[shop-server] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            synchronized (requests) {
                requests.add(new Request(method, path, query, body, headers));
            }
            if (path.startsWith("/img/")) {
                byte[] png = placeholder(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
                return;
            }
            Routes.Reply reply;
            synchronized (store) {
                reply = path.startsWith("/api") ? routes.dispatch(method, path.substring(4), query, body, headers)
                        : new Routes.Reply(404, "404", Routes.envelope("404", "no such path", null));
            }
            log(method + " " + path + (query == null ? "" : "?" + query) + " -> " + reply.http() + " " + reply.code());
            // Picture addresses in the data name this server's /img/ path.
            byte[] out = reply.json().replace(J.IMG, "http://127.0.0.1:" + port() + "/img/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.http(), out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            throw e;
        }
    }

    /** A plain 64x64 PNG in one colour picked from the picture's name (pictures are not real here). */
    static byte[] placeholder(String name) throws IOException {
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        byte[] row = new byte[1 + 64 * 3];
        for (int x = 0; x < 64; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) raw.write(row);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[]{8, 2, 0, 0, 0}).array());
        java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(zipped)) {
            raw.writeTo(z);
        }
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One request as received: path includes the "/api" prefix; header names are lower-cased. */
    public static final class Request {
        public final String method, path, query, body;
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = Collections.unmodifiableMap(headers);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }
}
