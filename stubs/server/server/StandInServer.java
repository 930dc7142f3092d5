package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on this machine answering the
 * ApiService endpoints the jobs call, with its data in memory, seeded from the JSON files in seed/ (one
 * per part of the app, each holding named tables).
 * It listens on the port of the app's base_url setting (src/main/res/values/strings.xml).
 * Bodies are {code, msg, data}; each endpoint class registers its paths in {@link #start()}.
 */
public final class StandInServer {

    public interface Handler {
        /** Returns a {@link Reply} or the data of a code-0 reply. */
        Object handle(Req req) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    /** All data: one JSON document, seeded from seed.json. */
    public static JsonObject db;
    private static final Map<String, Integer> COUNTERS = new HashMap<>();
    /** Uploaded files, served back at files/<index>. */
    private static final List<byte[]> FILES = new ArrayList<>();

    private StandInServer() {
    }

    /** Starts the server once per process; later calls keep it and its data. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        reset();
        AccountApi.register();
        AuthApi.register();
        ChatApi.register();
        FaceApi.register();
        VisitorApi.register();
        PayApi.register();
        PartyApi.register();
        CommunityApi.register();
        ElevatorApi.register();
        RepairApi.register();
        MasterApi.register();
        DoorApi.register();
        CarApi.register();
        HomeApi.register();
        server = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
        server.createContext("/", StandInServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Drops everything added since the start: the data goes back to the seed files in seed/. */
    public static synchronized void reset() throws IOException {
        db = new JsonObject();
        File[] seeds = new File("stubs/server/seed").listFiles();
        for (File seed : seeds) {
            JsonObject part = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : part.entrySet()) {
                db.add(table.getKey(), table.getValue());
            }
        }
        COUNTERS.clear();
    }

    public static String baseUrl() throws IOException {
        return "http://localhost:" + port() + "/";
    }

    private static int port() throws IOException {
        String strings = new String(Files.readAllBytes(new File("src/main/res/values/strings.xml").toPath()),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url\">http://[^:/]+:(\\d+)/").matcher(strings);
        if (!m.find()) {
            throw new IOException("no base_url with a port in strings.xml");
        }
        return Integer.parseInt(m.group(1));
    }

    /** A path ending in "*" takes any last segment (a path parameter) that has no route of its own. */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** The JSON array named key of the data (created empty when absent). */
    public static synchronized JsonArray table(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    /** The next id for a table: one more than the largest id seeded or given so far. */
    public static synchronized int nextId(String key) {
        int max = COUNTERS.getOrDefault(key, 0);
        for (JsonElement e : table(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        COUNTERS.put(key, max + 1);
        return max + 1;
    }

    /** The first record of a table whose field equals value, or null. */
    public static synchronized JsonObject find(String key, String field, Object value) {
        for (JsonElement e : table(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public static synchronized String saveFile(byte[] bytes) throws IOException {
        FILES.add(bytes);
        return baseUrl() + "files/" + (FILES.size() - 1);
    }

    public static JsonElement json(Object o) {
        return GSON.toJsonTree(o);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] file = FILES.get(Integer.parseInt(path.substring(7)));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Reply reply;
        try {
            Req req = new Req(exchange);
            Handler handler = ROUTES.getOrDefault(req.path, ROUTES.get(req.path.replaceFirst("[^/]+$", "*")));
            if (handler == null) {
                reply = Reply.status(404, 404, "no such endpoint: " + req.path);
            } else {
                synchronized (StandInServer.class) {
                    Object result = handler.handle(req);
                    reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
                }
            }
        } catch (Req.Unauthorized e) {
            reply = Reply.status(401, 401, "token invalid");
        } catch (Exception e) {
            reply = Reply.status(500, 102, String.valueOf(e));
        }
        byte[] body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An answer: HTTP status and {code, msg, data}. */
    public static final class Reply {
        final int status;
        final JsonObject body = new JsonObject();

        private Reply(int status, int code, String msg, Object data) {
            this.status = status;
            body.addProperty("code", code);
            body.addProperty("msg", msg);
            if (data != null) {
                body.add("data", json(data));
            }
        }

        public static Reply ok(Object data) {
            return new Reply(200, 0, "成功", data);
        }

        /** HTTP 200 with a non-zero code. */
        public static Reply fail(int code, String msg) {
            return new Reply(200, code, msg, null);
        }

        /** Another HTTP status, with code and msg in the error body. */
        public static Reply status(int status, int code, String msg) {
            return new Reply(status, code, msg, null);
        }
    }

    /** One request: query, form or JSON body, multipart parts, token. */
    public static final class Req {
        static final class Unauthorized extends RuntimeException {
        }

        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files, in the order sent. */
        public final List<byte[]> files = new ArrayList<>();
        public JsonObject body = new JsonObject();
        private final String token;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            token = exchange.getRequestHeaders().getFirst("token");
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && raw.length > 0) {
                body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        /** A query, form or multipart text field, or a JSON body field, as a string; null when absent. */
        public String get(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int getInt(String name) {
            String value = get(name);
            return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        }

        /** The signed-in user of the request's token; a 401 when the token is unknown. */
        public JsonObject user() {
            JsonObject user = token == null ? null : find("users", "token", token);
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.add(bytes);
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
