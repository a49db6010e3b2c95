// Stand-in for the app's wallpaper server (not to be had): not the real server. A small JDK-only
// HTTP server on a free loopback port that answers what app.data.api.WallpaperApi's callers ask
// for, computed from the data set in ServerData (placeholder solid-colour files).
package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Paths (all GET; rest/wallpapers filters by category, hashtag, kind, search, sex, country and
 * sorts by downloads with sort=downloads): config, configstorage*\/..., country, firebase/remoteconfig; rest/wallpapers,
 * rest/categories, rest/hashtags, rest/serverinfo, rest/list, rest/moreapps, rest/notify,
 * rest/storage, rest/request, rest/feedback, rest/report; the same under wallpaper/restcache/ and
 * under fallback/rest/ and fallback/restcache/ (the app's retry urls, which add &error=true);
 * wallstorage/... and videowalls/... for the files (a video's url answers the app's API client with
 * the file's link, other clients with the file). Every answer carries a Date header.
 */
public final class WallpaperServer {
    public static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private boolean stopped;
    private final Gson gson = new Gson();
    /** Recorded calls: the request and feedback forms, reports, and fallback calls (error=true). */
    public final List<String> recorded = new CopyOnWriteArrayList<>();
    /** The newest app version the Remote Config answer announces (latest_version_app): a test may raise it. */
    public volatile String latestVersion = ServerData.LATEST_VERSION;
    /** Path prefixes (e.g. "rest/") whose first, non-fallback call answers 500: for tests. */
    public final Set<String> failing = Collections.synchronizedSet(new LinkedHashSet<String>());

    private WallpaperServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port (port 0) or on the given one. */
    public static WallpaperServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final WallpaperServer server = new WallpaperServer(http);
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } catch (Exception e) {
                server.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    /** The base url, ending in "/", to set as the app's "wallpapers.server.url". */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            server.stop(0);
        }
    }

    /** Start command: java app.server.WallpaperServer [port]; prints the base url. */
    public static void main(String[] args) throws IOException {
        WallpaperServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        boolean fallback = path.startsWith("fallback/");
        if (fallback) {
            recorded.add("fallback " + exchange.getRequestURI());
            path = path.substring("fallback/".length());
        } else {
            for (String prefix : failing) {
                if (path.startsWith(prefix)) {
                    send(exchange, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        // rest/x, restcache/x and wallpaper/restcache/x name the same call x
        String call = path.replaceFirst("^(wallpaper/)?(rest|restcache)/", "");
        if (path.equals("config") || path.startsWith("configstorage")) {
            json(exchange, config());
        } else if (path.equals("country")) {
            send(exchange, 200, "text/plain", country(exchange).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("firebase/remoteconfig")) {
            JsonObject values = new JsonObject();
            values.addProperty("configs_" + ServerData.APP_PACKAGE.replace('.', '_'), gson.toJson(config()));
            values.addProperty("latest_version_app", latestVersion);
            values.addProperty("update_pkg_name_key", ServerData.APP_PACKAGE);
            json(exchange, values);
        } else if (path.startsWith("wallstorage/") || path.startsWith("videowalls/")) {
            file(exchange, path);
        } else if (call.equals("wallpapers")) {
            json(exchange, wrap(data(page(wallpapers(q), q))));
        } else if (call.equals("categories")) {
            json(exchange, wrap(categories(q)));
        } else if (call.equals("hashtags")) {
            json(exchange, wrap(hashTags(q)));
        } else if (call.equals("serverinfo") || call.equals("list")) {
            json(exchange, serverInfo(q));
        } else if (call.equals("moreapps")) {
            json(exchange, wrap(moreApps()));
        } else if (call.equals("notify")) {
            json(exchange, events());
        } else if (call.equals("storage")) {
            JsonObject storage = new JsonObject();
            storage.addProperty("fullStorage", base(exchange) + "videowalls/");
            storage.addProperty("lang", q.containsKey("lang") && q.get("lang").length() > 3 ? q.get("lang") : ServerData.DEFAULT_LANG);
            storage.addProperty("storageOrigin", base(exchange));
            json(exchange, storage);
        } else if (call.equals("request") || call.equals("feedback") || call.equals("report")) {
            recorded.add(call + " " + q);
            JsonObject ok = new JsonObject();
            ok.addProperty("status", "ok");
            ok.addProperty("id", recorded.size());
            json(exchange, ok);
        } else {
            send(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- answers computed from the data set ----

    private JsonObject config() {
        JsonObject info = new JsonObject();
        info.addProperty("activeServer", true);
        info.addProperty("hashTagCouple", ServerData.COUPLE_TAG);
        info.addProperty("bestHashTagNum", 3);
        info.addProperty("notifyUrl", "rest/notify?mobileid=%s&package=%s&key=%s");
        info.addProperty("checkVideoStorage", "");
        info.addProperty("scenarioChangedWallpaper", "24,72,168;24,72");
        info.addProperty("scenarioNotify", "6,12,24;12,24");
        info.addProperty("rewardedAdCount", 3);
        info.addProperty("storageInterval", 24);
        // Native ad slots in the grids (play-services-ads serves no ad here: they take the no-ad path).
        info.addProperty("supportNative", true);
        JsonObject config = new JsonObject();
        config.add("commonInfo", info);
        return config;
    }

    private String country(HttpExchange exchange) {
        String language = exchange.getRequestHeaders().getFirst("Accept-Language");
        if (language != null && language.length() >= 5) {
            String region = language.substring(3, 5).toUpperCase(Locale.ENGLISH);
            for (ServerData.Item item : ServerData.ITEMS) {
                if (item.country.equals(region)) {
                    return region;
                }
            }
        }
        return ServerData.ITEMS.get(0).country;
    }

    /** The items that pass every filter the query names. */
    private List<ServerData.Item> wallpapers(Map<String, String> q) {
        List<ServerData.Item> result = new ArrayList<>();
        String kind = q.get("kind");
        String tag = q.get("hashtag");
        String search = q.get("search");
        String category = q.get("category");
        String sex = q.get("sex");
        String country = q.get("country");
        for (ServerData.Item item : ServerData.ITEMS) {
            if (kind != null && !kind.isEmpty() && !kind.equals(item.video ? "video" : "image")) continue;
            if (tag != null && !tag.isEmpty() && !item.tags.contains(tag.toLowerCase(Locale.ENGLISH))) continue;
            if (category != null && !category.isEmpty() && !item.category.equals(category)) continue;
            if (sex != null && !sex.isEmpty() && !item.gender.equals(sex) && !item.gender.equals("both")) continue;
            if (country != null && !country.isEmpty() && !item.country.equalsIgnoreCase(country)) continue;
            if (search != null && !search.isEmpty() && !matches(item, search.toLowerCase(Locale.ENGLISH))) continue;
            result.add(item);
        }
        if ("downloads".equals(q.get("sort"))) {
            Collections.sort(result, (a, b) -> downloads(b) - downloads(a));
        }
        return result;
    }

    private static boolean matches(ServerData.Item item, String search) {
        if (item.name.toLowerCase(Locale.ENGLISH).contains(search)) return true;
        for (String tag : item.tags) {
            if (tag.contains(search)) return true;
        }
        return false;
    }

    /** offset/limit when given (0-based), else page (1-based) of PAGE_SIZE. */
    private static <T> List<T> page(List<T> items, Map<String, String> q) {
        int offset;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : PAGE_SIZE;
        if (q.containsKey("offset")) {
            offset = Integer.parseInt(q.get("offset"));
        } else {
            int page = q.containsKey("page") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
            offset = (page - 1) * PAGE_SIZE;
        }
        if (offset >= items.size()) return new ArrayList<>();
        return items.subList(offset, Math.min(items.size(), offset + limit));
    }

    private JsonArray data(List<ServerData.Item> items) {
        JsonArray array = new JsonArray();
        for (ServerData.Item item : items) {
            array.add(wallpaper(item));
        }
        return array;
    }

    private JsonObject wallpaper(ServerData.Item item) {
        JsonObject w = new JsonObject();
        w.addProperty("id", item.id);
        w.addProperty("name", item.name);
        w.addProperty("url", item.file());
        w.addProperty("hashTag", String.join(",", item.tags));
        w.addProperty("categories", item.category);
        w.addProperty("imgSize", ServerData.WIDTH + "x" + ServerData.HEIGHT);
        w.addProperty("count", String.valueOf(downloads(item)));
        w.addProperty("lang", item.country.toLowerCase(Locale.ENGLISH));
        return w;
    }

    private int downloads(ServerData.Item item) {
        int count = 0;
        for (String call : recorded) {
            if (call.startsWith("report ") && call.contains("id=" + item.id + ",")) count++;
        }
        return count;
    }

    /** The answer shape the app reads: {"data": [...]}. */
    private static JsonObject wrap(JsonArray array) {
        JsonObject body = new JsonObject();
        body.add("data", array);
        return body;
    }

    private JsonArray categories(Map<String, String> q) {
        Map<String, ServerData.Item> first = new LinkedHashMap<>();
        for (ServerData.Item item : wallpapers(sexOnly(q))) {
            if (!item.video && !first.containsKey(item.category)) first.put(item.category, item);
        }
        JsonArray array = new JsonArray();
        for (Map.Entry<String, ServerData.Item> e : first.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", e.getKey());
            c.addProperty("name", Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1));
            c.addProperty("url", "thumbnails/" + e.getValue().file());
            array.add(c);
        }
        return array;
    }

    private static Map<String, String> sexOnly(Map<String, String> q) {
        Map<String, String> only = new LinkedHashMap<>();
        if (q.containsKey("sex")) only.put("sex", q.get("sex"));
        return only;
    }

    /** Tags holding the typed text, most used first; the first carries the trending keywords. */
    private JsonArray hashTags(Map<String, String> q) {
        String text = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ENGLISH) : "";
        final Map<String, Integer> uses = new LinkedHashMap<>();
        for (ServerData.Item item : wallpapers(sexOnly(q))) {
            for (String tag : item.tags) {
                uses.put(tag, uses.containsKey(tag) ? uses.get(tag) + 1 : 1);
            }
        }
        List<String> tags = new ArrayList<>(uses.keySet());
        Collections.sort(tags, (a, b) -> uses.get(b) - uses.get(a));
        String trending = String.join(",", tags.subList(0, Math.min(3, tags.size())));
        JsonArray array = new JsonArray();
        List<String> matching = new ArrayList<>();
        for (String tag : tags) {
            if (tag.contains(text)) matching.add(tag);
        }
        for (String tag : page(matching, q)) {
            JsonObject h = new JsonObject();
            h.addProperty("id", tags.indexOf(tag) + 1);
            h.addProperty("hashtag", tag);
            // Plain names: the search field drops text with special characters such as #.
            h.addProperty("name", tag);
            if (array.size() == 0) h.addProperty("keyword", trending);
            array.add(h);
        }
        return array;
    }

    /** One page per country (or for the asked country), with the id of the next page. */
    private JsonObject serverInfo(Map<String, String> q) {
        Set<String> countries = new LinkedHashSet<>();
        for (ServerData.Item item : ServerData.ITEMS) countries.add(item.country);
        JsonArray info = new JsonArray();
        int page = q.containsKey("page") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
        for (String country : countries) {
            if (q.containsKey("country") && !q.get("country").equalsIgnoreCase(country)) continue;
            Map<String, String> filter = sexOnly(q);
            filter.put("country", country);
            filter.put("kind", "image");
            List<ServerData.Item> items = wallpapers(filter);
            if (q.containsKey("hashtags") && !q.get("hashtags").isEmpty()) {
                List<ServerData.Item> tagged = new ArrayList<>();
                for (ServerData.Item item : items) {
                    for (String tag : q.get("hashtags").split(",")) {
                        if (item.tags.contains(tag.trim().toLowerCase(Locale.ENGLISH)) && !tagged.contains(item)) tagged.add(item);
                    }
                }
                items = tagged;
            }
            // The feed is endless: past its last page it starts over.
            int pages = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            Map<String, String> paging = new LinkedHashMap<>();
            paging.put("page", String.valueOf((page - 1) % pages + 1));
            JsonObject entry = new JsonObject();
            entry.addProperty("country", country.toLowerCase(Locale.ENGLISH));
            entry.addProperty("pageId", String.valueOf(page + 1));
            entry.add("wallpapers", data(page(items, paging)));
            info.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("serverInfo", info);
        return body;
    }

    private JsonArray moreApps() {
        JsonArray array = new JsonArray();
        for (String[] app : ServerData.MORE_APPS) {
            JsonObject a = new JsonObject();
            a.addProperty("id", app[1]);
            a.addProperty("name", app[0]);
            a.addProperty("url", "market://details?id=" + app[1]);
            a.addProperty("icon", "wallstorage/" + app[1] + ".png");
            array.add(a);
        }
        return array;
    }

    /** The planned notifications, dated from the server's today; the id changes each day. */
    private JsonObject events() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        JsonArray data = new JsonArray();
        String today = day.format(new Date());
        for (String[] plan : ServerData.NOTIFICATIONS) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(plan[0]));
            JsonObject n = new JsonObject();
            n.addProperty("name", plan[2]);
            n.addProperty("description", plan[3]);
            n.addProperty("hashTag", plan[4]);
            n.addProperty("time", day.format(calendar.getTime()) + (plan[1].isEmpty() ? "" : " " + plan[1]));
            data.add(n);
        }
        JsonObject event = new JsonObject();
        event.addProperty("id", today + "-" + ServerData.NOTIFICATIONS.size());
        event.add("data", data);
        return event;
    }

    private void file(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals("check.txt")) {
            send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (ServerData.Item item : ServerData.ITEMS) {
            String base = item.file().substring(0, item.file().lastIndexOf('.'));
            if (name.startsWith(base + ".")) {
                boolean videoFile = name.endsWith(".mp4") && !path.contains("thumbs/");
                String agent = exchange.getRequestHeaders().getFirst("User-Agent");
                if (videoFile && agent != null && agent.startsWith("TPcom/")) {
                    // The app's API client (CacheInterceptor's User-Agent) asks a video's url for its file's link.
                    send(exchange, 200, "text/plain", (base(exchange) + path).getBytes(StandardCharsets.UTF_8));
                } else if (videoFile) {
                    send(exchange, 200, "video/mp4", ServerData.video());
                } else {
                    // A picture, or a video's cover (thumbs/<name>.mp4): the item's colour.
                    send(exchange, 200, "image/png", ServerData.png(item.color, ServerData.WIDTH, ServerData.HEIGHT));
                }
                return;
            }
        }
        for (String[] app : ServerData.MORE_APPS) {
            if (name.equals(app[1] + ".png")) {
                send(exchange, 200, "image/png", ServerData.png(Integer.parseInt(app[2], 16), 48, 48));
                return;
            }
        }
        send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
    }

    // ---- plumbing ----

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + host + "/";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                // "none" is the app's word for no best hashtags yet: no filter.
                if (!(key.startsWith("hashtag") && value.equals("none"))) q.put(key, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                q.put(pair, "");
            }
        }
        return q;
    }

    private void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Date", http.format(new Date()));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
