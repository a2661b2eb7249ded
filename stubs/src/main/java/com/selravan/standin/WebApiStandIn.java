// Stand-in for the web API's servers (search, experiences, continue watching, token exchange),
// which can't be had: an HTTP server on the loopback address that answers from its own small
// catalogue, web_api_catalogue.json beside this class. Started by a test, or by this main with a
// port; the app reaches it when its web API base setting (WebClient) is this server's baseUrl().
//   GET  /v1/search?q=Q&type=T1,T2&limit=N   bearer token; per type "Ts": {"items": the first N
//        items of that section whose name holds every word of Q, any case}; an empty or blank Q
//        is refused (400), as the search server refuses it
//   GET  /v1/experiences                     bearer token and Accept-Language; the experiences
//   GET  /unauthenticated/KEY/v1/unauthenticated-experiences   Accept-Language; logged-out items
//   GET  /v1/continue-watching               bearer token; {"items": the played episodes}
//   POST /cast/token-exchange  {"tokenBlob": B, ...}   the user stored for B:
//        {"username", "blob"}
// The bearer token must be one the engine stand-in handed to a logged-in user, by the rule both
// share (AccessTokens); a missing token or any other gets 401. A bad request gets 400, anything
// else 404.
package com.selravan.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WebApiStandIn {
    private static final String[] SEARCH_TYPES = {"track", "album", "playlist", "artist", "show", "episode"};

    private final JsonObject catalogue;
    private final HttpServer server;

    private WebApiStandIn(int port) throws IOException {
        try (InputStream in = WebApiStandIn.class.getResourceAsStream("web_api_catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the given loopback port (0: any free one). */
    public static WebApiStandIn start(int port) throws IOException {
        return new WebApiStandIn(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WebApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean get = "GET".equals(exchange.getRequestMethod());
            boolean authorized = authorized(exchange);
            boolean language = exchange.getRequestHeaders().getFirst("Accept-Language") != null;
            if (get && path.equals("/v1/search")) {
                if (!authorized) {
                    reply(exchange, 401, error("No valid token"));
                } else {
                    search(exchange);
                }
            } else if (get && path.equals("/v1/experiences")) {
                reply(exchange, !authorized ? 401 : !language ? 400 : 200,
                        !authorized || !language ? error("Token and language required") : experiences("experiences"));
            } else if (get && path.matches("/unauthenticated/[^/]+/v1/unauthenticated-experiences")) {
                reply(exchange, language ? 200 : 400, language ? experiences("unauthenticated") : error("Language required"));
            } else if (get && path.equals("/v1/continue-watching")) {
                JsonObject page = new JsonObject();
                JsonArray items = catalogue.getAsJsonArray("continueWatching");
                page.addProperty("totalCount", items.size());
                page.add("items", items);
                reply(exchange, authorized ? 200 : 401, authorized ? page : error("No valid token"));
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/cast/token-exchange")) {
                exchangeToken(exchange);
            } else {
                reply(exchange, 404, error("Not found"));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, error(e.toString()));
        }
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") && AccessTokens.isIssued(header.substring(7));
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = queryParams(exchange.getRequestURI().getRawQuery());
        String query = params.get("q");
        String types = params.get("type");
        if (query == null || query.isBlank()) {
            reply(exchange, 400, error("No search query"));
            return;
        }
        if (types == null) {
            reply(exchange, 400, error("type is required"));
            return;
        }
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 20;
        if (limit < 1 || limit > 50) {
            reply(exchange, 400, error("limit must be 1 to 50"));
            return;
        }
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JsonObject answer = new JsonObject();
        for (String type : types.split(",")) {
            if (!java.util.Arrays.asList(SEARCH_TYPES).contains(type)) {
                reply(exchange, 400, error("Unknown type " + type));
                return;
            }
            JsonArray items = new JsonArray();
            int total = 0;
            for (JsonElement element : catalogue.getAsJsonArray(type + "s")) {
                String name = element.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
                boolean matches = true;
                for (String word : words) {
                    matches &= name.contains(word);
                }
                if (matches && total++ < limit) {
                    items.add(element);
                }
            }
            JsonObject section = new JsonObject();
            section.add("items", items);
            section.addProperty("limit", limit);
            section.addProperty("total", total);
            answer.add(type + "s", section);
        }
        reply(exchange, 200, answer);
    }

    private JsonObject experiences(String section) {
        JsonObject container = new JsonObject();
        container.add("items", catalogue.getAsJsonArray(section));
        JsonArray containers = new JsonArray();
        containers.add(container);
        JsonObject content = new JsonObject();
        content.add("containers", containers);
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject answer = new JsonObject();
        answer.add("content", contents);
        return answer;
    }

    private void exchangeToken(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement entry : catalogue.getAsJsonArray("tokenExchange")) {
            if (entry.getAsJsonObject().get("tokenBlob").equals(request.get("tokenBlob"))) {
                reply(exchange, 200, entry.getAsJsonObject().get("user"));
                return;
            }
        }
        reply(exchange, 401, error("Unknown token blob"));
    }

    private static Map<String, String> queryParams(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                int equals = part.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? part : part.substring(0, equals), StandardCharsets.UTF_8);
                params.put(name, equals < 0 ? "" : URLDecoder.decode(part.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
