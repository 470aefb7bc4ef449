/*
 * One handler routes every request by its path. Image, stream, video, trailer, guide, login and
 * app-config paths need no token; every other path looks up the user that login stored in the
 * shared token map under the Bearer token, and gives the profile to any such user but the other
 * data routes only to Active ones. One routine lays each channel's schedule end to end from UTC
 * midnight seven days back, and both the catch-up list and the XMLTV feed use it. Most JSON
 * replies share one status and message envelope, and a runtime error while routing becomes a 500
 * reply.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the IPTV API server and the XMLTV guide feed, which can't be reached here. A plain
 * HTTP server on 127.0.0.1 serving the app's `api/...` paths from data.json beside this file: it
 * checks credentials and issues tokens that later calls must carry, tells Active, Blocked and
 * Expired users apart, filters categories and streams by type, builds catch-ups and the XMLTV
 * guide from each channel's schedule around the current time, lists a trailer's streams for the
 * YouTubeExtractor stand-in, and serves a placeholder image, one colour per path, for any image
 * path and a few bytes for any stream or video path.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.ApiServer -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
public final class ApiServer {
    private static final long MINUTE = 60_000L, DAY = 86_400_000L;

    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;
    /** While set, every request gets 503, as from a server that is down. */
    public volatile boolean down;

    public ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * A 16x9 picture of one colour taken from the image's path, so that images tell apart: the hue
     * from the whole path, and a backdrop darker than the posters and logos shown over it.
     */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        float hue = ((path.hashCode() * 0x9E3779B9) >>> 16) / 65536f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.7f, path.contains("backdrop") ? 0.4f : 0.7f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The served data, which a test may change before the app asks for it. */
    public JsonObject data() {
        return data;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's settings point at. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("API server at " + s.url() + " (XMLTV at " + s.url() + "api/xmltv)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (down) {
                json(ex, 503, fail("Service Unavailable"));
                return;
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (path.startsWith("images/")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.matches("(live|movie|series|timeshift)/.*")) {
                String[] p = path.split("/");
                JsonObject user = findUser(p[1]);
                boolean ok = user != null && str(user, "password").equals(p[2]) && "Active".equals(str(user, "status"));
                send(ex, ok ? 200 : 403, "video/mp2t", new byte[188]);
            } else if (path.matches("(videos|apps)/.*")) {
                send(ex, 200, path.startsWith("apps/") ? "application/vnd.android.package-archive" : "video/mp4", new byte[188]);
            } else if (path.startsWith("youtube/player/")) {
                JsonElement video = data.getAsJsonObject("trailers").get(path.substring(15));
                json(ex, video == null ? 404 : 200, video == null ? fail("No such video") : wrap("streamingData", video));
            } else if (path.equals("api/xmltv")) {
                send(ex, 200, "text/xml", xmltv().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("api/auth/login")) {
                json(ex, 200, login(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
            } else if (path.equals("api/app-configs")) {
                JsonObject config = data.getAsJsonObject("config");
                json(ex, 200, q.getOrDefault("app_id", "").equals(str(config, "app_id")) ? ok(config) : fail("Unknown app"));
            } else {
                JsonObject user = tokenUser(ex);
                if (user == null) {
                    json(ex, 401, fail("Unauthenticated"));
                } else if (path.equals("api/profile")) {
                    JsonObject profile = new JsonObject();
                    profile.add("server", serverInfo());
                    profile.add("user", user);
                    json(ex, 200, ok(profile));
                } else if (!"Active".equals(str(user, "status"))) {
                    json(ex, 403, fail("Account " + str(user, "status")));
                } else {
                    json(ex, 200, api(path, q));
                }
            }
        } catch (RuntimeException e) {
            json(ex, 500, fail(String.valueOf(e)));
        }
    }

    private JsonObject api(String path, Map<String, String> q) {
        String[] p = path.split("/");
        switch (path.replaceAll("/\\d+$", "/{id}")) {
            case "api/stream-categories": {
                JsonArray out = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    if (str(c.getAsJsonObject(), "category_type").equals(q.get("type"))) out.add(c);
                }
                return ok(out);
            }
            case "api/streams":
                return data.has(q.getOrDefault("type", "")) ? ok(data.get(q.get("type"))) : fail("Unknown type");
            case "api/streams/catchups/{id}": {
                JsonObject channel = byId("live", "stream_id", Integer.parseInt(p[3]));
                if (channel == null) return fail("No such stream");
                return ok(catchups(channel));
            }
            case "api/series/data/{id}": {
                JsonElement seasons = data.getAsJsonObject("seasons").get(p[3]);
                if (seasons == null) return fail("No such series");
                JsonObject out = new JsonObject();
                out.add("seasons", seasons);
                return ok(out);
            }
            case "api/series/info/{id}": {
                JsonObject series = byId("series", "series_id", Integer.parseInt(p[3]));
                if (series == null) return fail("No such series");
                JsonObject info = series.deepCopy();
                JsonElement seasons = data.getAsJsonObject("seasons").get(p[3]);
                info.addProperty("seasons_count", seasons == null ? 0 : seasons.getAsJsonArray().size());
                return ok(wrap("info", info));
            }
            case "api/movies/show/{id}": {
                JsonObject movie = byId("movie", "stream_id", Integer.parseInt(p[3]));
                if (movie == null) return fail("No such movie");
                JsonObject info = movie.getAsJsonObject("info").deepCopy();
                info.add("name", movie.get("name"));
                info.add("rating", movie.get("rating"));
                return ok(wrap("info", info));
            }
            case "api/notifications":
                return ok(data.get("notifications"));
            case "api/catalogues":
                return ok(data.get("catalogues"));
            case "api/top-picks":
            case "api/new-movies":
            case "api/new-series": {
                JsonArray out = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("trending")) {
                    if (str(t.getAsJsonObject(), "group").equals(p[1])) out.add(t);
                }
                return ok(out);
            }
            default:
                return fail("Unknown path " + path);
        }
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject user = findUser(form.getOrDefault("username", ""));
        if (user == null || !str(user, "password").equals(form.getOrDefault("password", ""))) {
            return fail("Invalid Login Details");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("access_token", token);
        out.addProperty("token_type", "Bearer");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        out.addProperty("expires_at", format.format(System.currentTimeMillis() + DAY));
        out.add("server", serverInfo());
        out.add("user", user);
        return out;
    }

    private JsonObject tokenUser(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        return tokens.get(header.substring(7));
    }

    private JsonObject serverInfo() {
        JsonObject s = new JsonObject();
        s.addProperty("url", "127.0.0.1");
        s.addProperty("port", port());
        s.addProperty("server_protocol", "http");
        s.addProperty("timezone", "UTC");
        return s;
    }

    /** The channel's programmes that overlap [from, to): its schedule repeated from a week ago. */
    private List<Object[]> programmes(JsonObject channel, long from, long to) {
        List<Object[]> out = new ArrayList<>();
        JsonArray schedule = data.getAsJsonObject("schedule").getAsJsonArray(str(channel, "epg_channel_id"));
        if (schedule == null || schedule.size() == 0) return out;
        long start = (System.currentTimeMillis() / DAY - 7) * DAY;
        for (int i = 0; start < to; i++) {
            JsonObject entry = schedule.get(i % schedule.size()).getAsJsonObject();
            long stop = start + entry.get("minutes").getAsLong() * MINUTE;
            if (stop > from) out.add(new Object[]{start, stop, entry});
            start = stop;
        }
        return out;
    }

    private JsonObject catchups(JsonObject channel) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        if (channel.get("tv_archive").getAsInt() == 0) return new Gson().toJsonTree(days).getAsJsonObject();
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        long from = now - channel.get("tv_archive_duration").getAsLong() * DAY;
        for (Object[] p : programmes(channel, from, now)) {
            long start = (Long) p[0], stop = (Long) p[1];
            if (start < from || stop > now) continue;
            JsonObject entry = (JsonObject) p[2];
            JsonObject c = new JsonObject();
            c.addProperty("id", channel.get("stream_id").getAsInt() * 100_000 + (int) (start / MINUTE % 100_000));
            c.addProperty("epg_id", channel.get("stream_id").getAsInt());
            c.addProperty("title", str(entry, "title"));
            c.addProperty("lang", "en");
            c.addProperty("start_timestamp", start / 1000);
            c.addProperty("end_timestamp", stop / 1000);
            c.addProperty("description", str(entry, "desc"));
            days.computeIfAbsent(day.format(start), k -> new ArrayList<>()).add(c);
        }
        return new Gson().toJsonTree(days).getAsJsonObject();
    }

    private String xmltv() {
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss Z");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject channel = e.getAsJsonObject();
            xml.append(" <channel id=\"").append(esc(str(channel, "epg_channel_id"))).append("\"><display-name>")
                    .append(esc(str(channel, "name"))).append("</display-name></channel>\n");
        }
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject channel = e.getAsJsonObject();
            for (Object[] p : programmes(channel, now - DAY + MINUTE, now + DAY - MINUTE)) {
                JsonObject entry = (JsonObject) p[2];
                xml.append(" <programme start=\"").append(time.format(p[0])).append("\" stop=\"").append(time.format(p[1]))
                        .append("\" channel=\"").append(esc(str(channel, "epg_channel_id"))).append("\"><title>")
                        .append(esc(str(entry, "title"))).append("</title><desc>").append(esc(str(entry, "desc")))
                        .append("</desc></programme>\n");
            }
        }
        return xml.append("</tv>\n").toString();
    }

    private JsonObject findUser(String username) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "username").equals(username)) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject byId(String list, String key, int id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "");
        o.add("data", payload);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    /** Sends the JSON with each "{base}" in data.json's links turned into this server's URL. */
    private void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json", body.toString().replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
