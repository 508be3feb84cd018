/*
 * Stands in for the app's back end, which can't be had here: the editorial API (mobile config,
 * feeds, articles, search, widget breaks, stories), the account API, bookmarks, drops, the trading
 * post, recommendations, event logging and the comments service's thread details. A small
 * in-memory server on the JDK's HttpServer; every answer is computed from the request and the
 * server's own state, seeded from /stubserver/data.json (class path) or stubs/stubserver/data.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubServer {

    /** The app reads refresh-token expiry with this pattern, in the device's own time zone. */
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final long ACCESS_TOKEN_MILLIS = 60 * 60 * 1000L;
    /** The account's endpoints (apps/account/config/endpoints): code, label, address; the profile and password are pages. */
    private static final String[][] ACCOUNT_ENDPOINTS = {{"login", "Log in", "api/v2/shop/authentication-token"},
            {"register", "Register", "api/v2/shop/register"}, {"refresh_token", "Refresh token", "api/v2/shop/refresh-token"},
            {"account_profile", "Profile", "account/profile"}, {"account_password", "Password", "account/password"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final JsonObject data;
    private final int blogId;
    private final List<JsonObject> categories;
    private final List<JsonObject> brands;
    private final List<JsonObject> articles;
    private final List<JsonObject> products;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();          // email -> user
    private final Map<String, Object[]> accessTokens = new HashMap<>();           // token -> {email, expiry millis}
    private final Map<String, Object[]> refreshTokens = new HashMap<>();          // token -> {email, LocalDateTime}
    private final Map<String, LinkedHashSet<Long>> bookmarks = new HashMap<>();   // email -> post ids, oldest first
    private final Map<String, JsonObject> devices = new HashMap<>();              // device key -> registration
    private final Map<String, Set<String>> subscriptions = new HashMap<>();       // device key -> category slugs
    private final Map<String, List<JsonObject>> events = new LinkedHashMap<>();   // system name -> events
    private int nextUserId = 1;
    private final List<String> requests = new ArrayList<>();                      // request targets, oldest first
    private boolean adsOn;                                                        // the config's ads, lists' and articles' ad flags

    private StubServer(int port, String publicHost) throws IOException {
        data = JsonParser.parseString(readData()).getAsJsonObject();
        blogId = data.get("blog_id").getAsInt();
        categories = list(data, "categories");
        brands = list(data, "brands");
        articles = list(data, "articles");
        articles.sort(Comparator.comparing((JsonObject a) -> s(a, "date")).reversed());
        products = list(data, "products");
        for (JsonObject u : list(data, "users")) {
            addUser(s(u, "email"), s(u, "password"), s(u, "firstName"), s(u, "lastName"));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.createContext("/media/", this::media);
        http.createContext("/account/", this::webSignIn);
        http.createContext("/comments/embed/", this::comments);
        base = "http://" + publicHost + ":" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port) whose URLs name publicHost. */
    public static StubServer start(int port, String publicHost) {
        try {
            StubServer server = new StubServer(port, publicHost);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server", e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The events received for systemName, oldest first. */
    public synchronized List<JsonObject> events(String systemName) {
        return new ArrayList<>(events.getOrDefault(systemName, new ArrayList<>()));
    }

    /** Turns ads on or off: the config's enable_ad and the show_ad of the lists and articles it serves from then on. */
    public synchronized void setAdsOn(boolean on) {
        adsOn = on;
    }

    /** The path and query of each request received, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String host = args.length > 1 ? args[1] : "news-main.example";
        StubServer server = start(port, host);
        System.out.println("Stub server listening on 127.0.0.1, serving " + server.baseUrl());
    }

    private static String readData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/stubserver/data.json")), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Req {
        String method;
        List<String> path = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body;
        String auth;
        String device;

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        int qi(String key, int def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        String seg(int i) {
            return path.get(i);
        }

        boolean at(String m, String pattern) {
            String[] parts = pattern.isEmpty() ? new String[0] : pattern.split("/");
            if (!method.equals(m) || parts.length != path.size()) return false;
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].equals("*") && !parts[i].equals(path.get(i))) return false;
            }
            return true;
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            for (String part : ex.getRequestURI().getRawPath().split("/")) {
                if (!part.isEmpty()) r.path.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    r.query.putIfAbsent(k, v);
                }
            }
            // ".../page/{n}" is the same listing as "...?page={n}"
            int n = r.path.size();
            if (n >= 2 && r.path.get(n - 2).equals("page") && r.path.get(n - 1).matches("\\d+")) {
                r.query.put("page", r.path.get(n - 1));
                r.path = new ArrayList<>(r.path.subList(0, n - 2));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            r.body = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.device = ex.getRequestHeaders().getFirst("DeviceToken");
            synchronized (this) {
                requests.add(ex.getRequestURI().toString());
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The pictures the data names ("media/..."): each is served from one placeholder image (a plain square). */
    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        boolean named = false;
        for (JsonObject o : articles) named |= name.equals(s(o, "image"));
        for (JsonObject o : brands) named |= name.equals(s(o, "image"));
        for (JsonObject o : products) named |= name.equals(s(o, "image"));
        byte[] bytes = placeholder();
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(named ? 200 : 404, named ? bytes.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            if (named) out.write(bytes);
        }
    }

    /**
     * The web sign-in and sign-up pages the login module opens (the config's login_url and register_url) with
     * the app's _callback_url: a GET shows the form; a POST that logs in (or registers) redirects to the callback
     * with a refresh token of a new session, and a refused one shows the server's message above the form. The account
     * endpoints' pages (profile, password), which the settings rows open, are a plain page under the endpoint's label.
     */
    private void webSignIn(HttpExchange ex) throws IOException {
        boolean signUp = ex.getRequestURI().getPath().equals("/account/register");
        String own = null;
        for (String[] row : ACCOUNT_ENDPOINTS) if (ex.getRequestURI().getPath().equals("/" + row[2])) own = row[1];
        Map<String, String> query = formFields(ex.getRequestURI().getRawQuery());
        String message = "";
        if (own == null && ex.getRequestMethod().equalsIgnoreCase("POST")) {
            Map<String, String> form = formFields(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String email = form.getOrDefault("email", ""), password = form.getOrDefault("password", "");
            Reply reply;
            synchronized (this) {
                requests.add(ex.getRequestURI().toString());
                reply = signUp ? register(obj("email", email, "password", password), false) : login(email, password, false);
            }
            if (reply.status / 100 == 2) {
                ex.getResponseHeaders().set("Location", query.getOrDefault("_callback_url", "") + "?state=authenticated&refresh_token="
                        + enc(field(reply.body, "refreshToken")) + "&method=email" + (signUp ? "&isNewUser=true" : ""));
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            message = field(reply.body, "message");
        }
        String title = own != null ? own : signUp ? "Register" : "Log in";
        byte[] page = ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (message.isEmpty() ? "" : "<p class=\"error\">" + message + "</p>")
                + (own != null ? "" : "<form method=\"post\"><input type=\"email\" name=\"email\"><input type=\"password\" name=\"password\">"
                + "<button type=\"submit\">" + title + "</button></form>") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(page);
        }
    }

    /** The fields of a query string or form body ("a=1&b=2"), decoded. */
    private static Map<String, String> formFields(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            fields.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] placeholder() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/placeholder.png")) {
            return in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/stubserver/placeholder.png"));
        }
    }

    /** The width and height of the pictures served (the placeholder's PNG header holds them at bytes 16 and 20). */
    private static int[] pictureSize() {
        try {
            ByteBuffer png = ByteBuffer.wrap(placeholder());
            return new int[] {png.getInt(16), png.getInt(20)};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An article's comment page ("comments/embed/{slug}"): its comments from the data, or a line saying there are none. */
    private void comments(HttpExchange ex) throws IOException {
        JsonObject a = find(articles, ex.getRequestURI().getPath().substring("/comments/embed/".length()));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><title>Comments</title></head><body>");
        if (a != null) {
            page.append("<h1>").append(html(s(a, "title"))).append("</h1>");
            List<JsonObject> comments = list(a, "comments");
            page.append(comments.isEmpty() ? "<p>No comments yet.</p>" : "<ul>");
            for (JsonObject c : comments) {
                page.append("<li><b>").append(html(s(c, "author"))).append("</b> <time>").append(html(s(c, "date")))
                        .append("</time><p>").append(html(s(c, "text"))).append("</p></li>");
            }
            if (!comments.isEmpty()) page.append("</ul>");
        } else {
            page.append("<p>No such article.</p>");
        }
        byte[] bytes = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(a != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- routes

    private Reply route(Req r) {
        // mobile config and editorial content
        if (r.at("GET", "api/mobile-app-config")) return ok(foundation());
        if (r.at("GET", "api/mobile-app-user-authorization")) {
            return ok(obj("userAuthorization", userAuthorization()));
        }
        if (r.at("GET", "") || r.at("GET", "posts")) return ok(postsResponse(articles, r, null, true));
        if (r.at("GET", "widget")) return ok(postsResponse(articles, r, null, false));
        if (r.at("GET", "category/*") || (r.at("GET", "*") && category(r.seg(0)) != null)) {
            JsonObject c = category(r.seg(r.path.size() - 1));
            if (c == null) return error(404, "No category " + r.seg(1));
            return ok(postsResponse(filter(articles, a -> s(a, "category").equals(s(c, "slug"))), r, c, true));
        }
        if (r.at("GET", "articles/*")) return singleArticle(r.seg(1));
        if (r.at("GET", "search")) {
            JsonObject res = postsResponse(search(articles, r.q("s"), this::articleText), r, null, false);
            res.addProperty("keyword", r.q("s"));
            return ok(res);
        }
        if (r.at("GET", "search/suggest")) return ok(obj("suggestions", suggestions(r.q("s"))));
        if (r.at("GET", "hypenet")) return ok(stories(r));
        if (r.at("GET", "widget-breaks/posts/*")) {
            JsonObject c = category(r.seg(2));
            if (c == null) return error(404, "No category " + r.seg(2));
            return ok(postsResponse(filter(articles, a -> s(a, "category").equals(s(c, "slug"))), r, c, false));
        }
        if (r.at("GET", "widget-breaks/brands")) {
            JsonArray items = new JsonArray();
            for (JsonObject b : brands) {
                items.add(obj("term_id", b.get("id"), "name", s(b, "name"), "slug", s(b, "slug"),
                        "link", base + "trading-post/brands/" + s(b, "slug"), "image", abs(s(b, "image"))));
            }
            return ok(obj("widget_feeds", widgetFeed("brands", "Brands", "widget-breaks/brands", "drops", items)));
        }
        if (r.at("GET", "widget-breaks/drops")) {
            JsonArray items = new JsonArray();
            drops(r, "upcoming").forEach(p -> items.add(product(p)));
            return ok(obj("widget_feeds", widgetFeed("drops", "Upcoming Drops", "widget-breaks/drops", "drops", items)));
        }

        // accounts
        if (r.at("POST", "api/v2/shop/authentication-token") || r.at("POST", "login_check")) {
            return login(field(r.body, "email", "username", "_username"), field(r.body, "password", "_password"),
                    r.seg(0).equals("login_check"));
        }
        if (r.at("POST", "api/v2/shop/register")) return register(r.body, false);
        if (r.at("POST", "register")) return register(r.body, true);
        if (r.at("POST", "api/v2/shop/refresh-token")) return refresh(field(r.body, "refreshToken"));
        if (r.at("GET", "api/v1/token")) {
            JsonObject u = user(r);
            return u == null ? unauthorized(r) : ok(session(u));
        }
        if (r.at("GET", "api/v2/shop/users/me")) {
            JsonObject u = user(r);
            return u == null ? unauthorized(r) : ok(userJson(u));
        }
        if (r.at("GET", "apps/account/config/endpoints")) {
            JsonArray links = new JsonArray();
            for (String[] row : ACCOUNT_ENDPOINTS) {
                links.add(obj("code", row[0], "name", row[1], "display", row[1], "link", base + row[2], "_links", obj("self", obj("href", base + row[2]))));
            }
            return ok(links);
        }
        if (r.at("POST", "login/*") || r.at("GET", "login/*")) {
            return new Reply(401, obj("code", 401, "message", "Sign-in with " + r.seg(1) + " is not available on this server."));
        }

        // bookmarks
        if (r.path.size() >= 1 && r.seg(0).equals("bookmarks")) {
            JsonObject u = user(r);
            if (u == null) return unauthorized(r);
            LinkedHashSet<Long> marks = bookmarks.computeIfAbsent(s(u, "email"), k -> new LinkedHashSet<>());
            if (r.at("GET", "bookmarks")) {
                List<JsonObject> list = new ArrayList<>();
                for (Long id : marks) list.add(0, article(id));
                return ok(postsResponse(list, r, null, false));
            }
            if (r.at("GET", "bookmarks/all")) {
                JsonArray ids = new JsonArray();
                for (Long id : marks) ids.add(obj("blog_id", blogId, "post_id", id));
                return ok(obj("bookmarks", ids));
            }
            if (r.at("POST", "bookmarks")) {
                long postId = Long.parseLong(field(r.body, "post-id", "post_id"));
                String blog = field(r.body, "blog-id", "blog_id");
                if (article(postId) == null || !blog.equals(String.valueOf(blogId))) {
                    return error(404, "Post " + blog + "/" + postId + " not found");
                }
                if (!marks.add(postId)) return ok(obj("message", "Already bookmarked"));
                return new Reply(201, obj("message", "Bookmark added"));
            }
            if (r.at("DELETE", "bookmarks/*/*")) {
                boolean removed = r.seg(1).equals(String.valueOf(blogId)) && marks.remove(Long.parseLong(r.seg(2)));
                return removed ? ok(obj("message", "Bookmark removed")) : error(404, "Bookmark not found");
            }
        }

        // recommendations
        if (r.at("POST", "recom/devices")) {
            String key = deviceKey(r);
            JsonObject reg = r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            devices.put(key, reg);
            boolean initialized = !subscriptions.getOrDefault(key, Set.of()).isEmpty();
            return ok(obj("isSubscriptionInitialized", initialized, "deviceToken", key, "regionCode", field(reg, "regionCode")));
        }
        if (r.at("GET", "recom/subscriptions")) return ok(subscriptionMap(deviceKey(r)));
        if (r.at("POST", "recom/subscriptions")) {
            // {"subscribedCategories": [{"categoryId", "subscribed"}, ...]}: the device follows those marked subscribed
            JsonElement chosen = r.body.isJsonObject() ? r.body.getAsJsonObject().get("subscribedCategories") : null;
            if (chosen == null || !chosen.isJsonArray()) return error(400, "No subscribedCategories in the request");
            Set<String> slugs = new LinkedHashSet<>();
            for (JsonElement e : chosen.getAsJsonArray()) {
                String id = field(e, "categoryId");
                if (category(id) != null && bool(e.getAsJsonObject(), "subscribed")) slugs.add(id);
            }
            subscriptions.put(deviceKey(r), slugs);
            return new Reply(201, subscriptionMap(deviceKey(r)));
        }
        if (r.at("GET", "recom/feed")) {
            Set<String> slugs = subscriptions.getOrDefault(deviceKey(r), Set.of());
            if (!r.query.containsKey("page") && r.query.containsKey("startPos")) {
                r.query.put("page", String.valueOf(r.qi("startPos", 0) / Math.max(1, r.qi("limit", 10)) + 1));
            }
            return ok(postsResponse(filter(articles, a -> slugs.contains(s(a, "category"))), r, null, false));
        }

        // drops
        if (r.at("GET", "drops")) return ok(dropsResponse(drops(r, "upcoming"), r));
        if (r.at("GET", "drops/new-release")) return ok(dropsResponse(drops(r, "released"), r));
        if (r.at("GET", "drops/search")) {
            // without a keyword (the refine results' tabs) the brands and categories alone narrow the list
            List<JsonObject> list = drops(r, r.q("type"));
            JsonObject res = dropsResponse(r.q("s").isBlank() ? list : search(list, r.q("s"), this::productText), r);
            res.addProperty("keyword", r.q("s"));
            return ok(res);
        }
        if (r.at("GET", "drops/filters")) {
            return ok(obj("brands", facets(brands, "brand"), "categories", facets(categories, "category")));
        }
        if (r.at("GET", "drops/products/*") || r.at("GET", "trading-post/products/*")) {
            JsonObject p = find(products, r.seg(2));
            return p == null ? error(404, "No product " + r.seg(2)) : ok(obj("status", "ok", "product", product(p)));
        }
        if (r.at("GET", "drops/products/*/in-the-news")) {
            JsonObject p = find(products, r.seg(2));
            if (p == null) return error(404, "No product " + r.seg(2));
            return ok(postsResponse(filter(articles, a -> s(a, "brand").equals(s(p, "brand"))), r, null, false));
        }

        // trading post
        if (r.at("GET", "trading-post/search")) {
            List<JsonObject> found = search(products, r.q("s"), this::productText);
            return ok(obj("keyword", r.q("s"), "drops", upcomingAndReleased(found, r)));
        }
        if (r.at("GET", "trading-post/brands")) return ok(brandIndex());
        if (r.at("GET", "trading-post/brands/*")) {
            JsonObject b = find(brands, r.seg(2));
            if (b == null) return error(404, "No brand " + r.seg(2));
            return ok(obj("term", term(b, 2, "brand"),
                    "drops", upcomingAndReleased(filter(products, p -> s(p, "brand").equals(s(b, "slug"))), r)));
        }
        if (r.at("GET", "trading-post/*")) {
            String tab = r.seg(1);
            List<JsonObject> list = tab.equals("drops") ? drops(r, r.q("when"))
                    : tab.equals("highlights") ? filter(drops(r, ""), p -> bool(p, "featured"))
                    : tab.equals("products") ? drops(r, "") : null;
            if (list == null) return error(404, "No trading post tab " + tab);
            JsonArray items = new JsonArray();
            list.forEach(p -> items.add(product(p)));
            JsonObject totals = obj("products", products.size(), "highlights", filter(products, p -> bool(p, "featured")).size(),
                    "drops", drops(new Req(), "upcoming").size());
            return ok(obj("status", "ok", tab, paged(toList(items), r, 10), "totals", totals));
        }

        // comments service: a thread's details, the thread being the article whose comment plugin id it names
        if (r.at("GET", "threads/details.json")) {
            JsonObject a = find(articles, r.q("thread:ident"));
            if (a == null) return error(404, "No thread " + r.q("thread:ident") + " in forum " + r.q("forum"));
            return ok(obj("response", obj("forum", r.q("forum"), "posts", list(a, "comments").size())));
        }

        // event logging
        if (r.at("POST", "v1/systems/*/batchEvents")) {
            JsonArray batch = r.body.isJsonArray() ? r.body.getAsJsonArray()
                    : r.body.isJsonObject() && r.body.getAsJsonObject().has("events")
                    ? r.body.getAsJsonObject().getAsJsonArray("events") : null;
            if (batch == null) return error(400, "No events in the request");
            List<JsonObject> stored = events.computeIfAbsent(r.seg(2), k -> new ArrayList<>());
            batch.forEach(e -> stored.add(e.getAsJsonObject()));
            return ok(obj("received", batch.size(), "total", stored.size()));
        }
        if (r.at("GET", "v1/systems/*/batchEvents")) {
            JsonArray all = new JsonArray();
            events.getOrDefault(r.seg(2), new ArrayList<>()).forEach(all::add);
            return ok(obj("events", all));
        }
        return error(404, "No route for " + r.method + " /" + String.join("/", r.path));
    }

    // ---------------------------------------------------------------- mobile config

    /** Sign-in is open in every region: where the app logs in and registers. */
    private JsonObject userAuthorization() {
        return obj("enable", true, "login_url", base + "account/login", "register_url", base + "account/register");
    }

    private JsonObject foundation() {
        JsonArray cats = new JsonArray();
        JsonArray tabs = new JsonArray();
        tabs.add(menu("latest", "Latest", base + "posts", "default_feed"));
        for (JsonObject c : categories) {
            JsonObject item = menu(s(c, "slug"), s(c, "name"), base + "category/" + s(c, "slug"), "feed");
            cats.add(item);
            tabs.add(item);
        }
        JsonArray banners = new JsonArray();
        filter(articles, a -> bool(a, "featured")).forEach(a -> banners.add(slide(a)));
        JsonObject endpoints = obj("hbnn", base + "hypenet", "widget", base + "widget", "your_feed", base + "recom/feed",
                "bookmarks_ids", base + "bookmarks/all/", "bookmarks_feed", base + "bookmarks/", "bookmarks_add", base + "bookmarks/",
                "bookmarks_delete", base + "bookmarks/{blogId}/{postId}", "device_register", base + "recom/devices",
                "search", base + "search", "search_suggest", base + "search/suggest", "subscription", base + "recom/subscriptions");
        JsonArray bottom = arr(menu("home", "Home", base + "posts", "home"), menu("drops", "Drops", base + "drops", "drops"),
                menu("shopping", "Shopping", base + "trading-post/products", "shopping"),
                menu("bookmarks", "Saved", base + "bookmarks/", "bookmarks"), menu("settings", "Settings", null, "settings"));
        JsonObject drop = obj(
                "homepage_tabs", arr(menu("upcoming", "Upcoming", base + "drops", "product_feed"),
                        menu("new-release", "New Releases", base + "drops/new-release", "product_feed_no_section")),
                // the refine results' tabs, named as the homepage's: their empty pages name the tab by its key there
                "search_tabs", arr(menu("upcoming", "Upcoming", base + "drops/search?type=upcoming", "product_feed"),
                        menu("new-release", "New Releases", base + "drops/search?type=released", "product_feed_no_section")),
                "endpoints", obj("filter_options", base + "drops/filters"));
        JsonArray currencies = new JsonArray();
        products.stream().map(p -> s(p, "currency")).distinct().forEach(c -> currencies.add(obj("key", c, "label", c)));
        JsonObject filters = obj("filter_options", arr(filterOption("brands", "Brands", brands, "brand"),
                filterOption("categories", "Categories", categories, "category"), dateFilter()));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonObject params = obj("year", String.valueOf(today.getYear()), "month", String.format("%02d", today.getMonthValue()),
                "day", String.format("%02d", today.getDayOfMonth()));
        JsonArray navigation = new JsonArray();
        for (String when : new String[] {"upcoming", "released"}) {
            navigation.add(obj("key", when, "label", when.substring(0, 1).toUpperCase(Locale.ROOT) + when.substring(1), "type", "list",
                    "endpoint", obj("href", base + "trading-post/drops?when=" + when, "params", params)));
        }
        JsonObject shopping = obj("tabs", arr(menu("products", "Products", base + "trading-post/products", "products"),
                        menu("highlights", "Highlights", base + "trading-post/highlights", "highlights"),
                        menu("drops", "Drops", base + "trading-post/drops", "drops"),
                        menu("brands", "Brands", base + "trading-post/brands", "brands")),
                "currencies", currencies,
                "endpoints", obj("search", base + "trading-post/search", "product_filters", filters, "drop_filters", filters,
                        "drops", obj("navigation", navigation)));
        JsonObject config = obj("enable", true, "enable_ad", adsOn, "base", base, "blog_id", blogId, "locale", s(data, "locale"),
                "display_name", s(data, "display_name"), "enable_logging", true, "post_html_template", s(data, "post_html_template"),
                "homepage_tabs", tabs, "categories", cats, "navbar", cats,
                "navbar_bottom", obj("global", bottom, "restricted", new JsonArray()),
                "featurebanner", banners, "endpoints", endpoints, "drop", drop, "shopping", shopping);
        config.add("userAuthentication", userAuthorization());
        config.add("about", data.get("about"));
        config.add("other_apps", data.get("other_apps"));
        JsonObject all = obj(s(data, "locale"), config);
        // the other regions: the same content under their own locale, name and blog id, or switched off
        int regionBlogId = blogId;
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject region = e.getAsJsonObject(), copy = config.deepCopy();
            copy.addProperty("blog_id", ++regionBlogId);
            copy.addProperty("locale", s(region, "locale"));
            copy.addProperty("display_name", s(region, "display_name"));
            copy.addProperty("enable", bool(region, "enable"));
            all.add(s(region, "locale"), copy);
        }
        return all;
    }

    /** The brands A-Z: {"brands": {initial letter: [{name, slug, href}]}}. */
    private JsonObject brandIndex() {
        JsonObject byLetter = new JsonObject();
        for (JsonObject b : brands) {
            String letter = s(b, "name").substring(0, 1).toUpperCase(Locale.ROOT);
            if (!byLetter.has(letter)) byLetter.add(letter, new JsonArray());
            byLetter.getAsJsonArray(letter).add(obj("name", s(b, "name"), "slug", s(b, "slug"),
                    "href", base + "trading-post/brands/" + s(b, "slug")));
        }
        return obj("brands", byLetter);
    }

    private JsonObject menu(String name, String display, String href, String type) {
        return obj("name", name, "display", display, "href", href, "type", type);
    }

    private JsonObject filterOption(String key, String label, List<JsonObject> terms, String type) {
        JsonArray options = new JsonArray();
        // the refine screens start on each filter's first option: "All", which adds no value to a request
        options.add(obj("key", "all", "label", "All", "type", type, "type_key", key));
        for (JsonObject t : terms) {
            options.add(obj("key", s(t, "slug"), "label", s(t, "name"), "type", type, "type_key", key, "type_value", s(t, "slug")));
        }
        return obj("key", key, "label", label, "options_type", "checkbox", "multiple_selection", true, "options", options);
    }

    // ---------------------------------------------------------------- articles

    private JsonObject postsResponse(List<JsonObject> list, Req r, JsonObject cat, boolean withBreaks) {
        List<JsonObject> items = list.stream().map(this::articleJson).collect(Collectors.toList());
        JsonObject res = obj("posts", paged(items, r, 10), "_meta", obj("show_ad", adsOn, "ad_targeting", new JsonArray()));
        JsonArray breaks = new JsonArray();
        JsonArray banners = new JsonArray();
        if (withBreaks && r.qi("page", 1) == 1) {
            for (JsonObject c : categories) {
                if (cat == null || !s(c, "slug").equals(s(cat, "slug"))) breaks.add(postsBreak(c));
            }
            breaks.add(widgetFeed("brands", "Brands", "widget-breaks/brands", "drops", null));
            breaks.add(widgetFeed("drops", "Upcoming Drops", "widget-breaks/drops", "drops", null));
            filter(list, a -> bool(a, "featured")).forEach(a -> banners.add(slide(a)));
        }
        res.add("widget_breaks", breaks);
        res.add("feature_banners", banners);
        if (cat != null) {
            res.add("term", term(cat, 1, "category"));
            res.addProperty("title", s(cat, "name"));
        }
        return res;
    }

    private Reply singleArticle(String key) {
        JsonObject a = find(articles, key);
        if (a == null) return error(404, "No article " + key);
        JsonObject post = articleJson(a);
        post.addProperty("content", s(a, "content"));
        JsonArray related = new JsonArray();
        filter(articles, o -> o != a && s(o, "category").equals(s(a, "category"))).stream().limit(4)
                .forEach(o -> related.add(articleJson(o)));
        post.getAsJsonObject("_links").add("related_posts", related);
        return ok(obj("post", post, "widget_breaks", arr(postsBreak(category(s(a, "category"))))));
    }

    private JsonObject articleJson(JsonObject a) {
        JsonObject c = category(s(a, "category"));
        JsonArray cats = arr(obj("href", base + "category/" + s(c, "slug"), "name", s(c, "name"), "slug", s(c, "slug")));
        JsonArray tags = new JsonArray();
        for (JsonElement t : a.getAsJsonArray("tags")) {
            tags.add(obj("href", base + "search?s=" + enc(t.getAsString()), "name", t.getAsString()));
        }
        JsonObject links = obj("self", link(base + "articles/" + s(a, "slug")), "thumbnail", link(abs(s(a, "image"))),
                "large_thumbnail", link(abs(s(a, "image"))), "categories", cats, "tags", tags,
                "author", obj("href", base + "search?s=" + enc(s(a, "author")), "name", s(a, "author")));
        int hypes = a.get("hypes").getAsInt();
        JsonObject embedded = obj("author", s(a, "author"), "presented_by", "", "comment_count", list(a, "comments").size(),
                "hypes", obj("count", hypes, "color", hypes >= 1000 ? "#E53935" : "#757575",
                        "display", hypes >= 1000 ? String.format(Locale.US, "%.1fK", hypes / 1000.0) : String.valueOf(hypes)),
                "media", arr(medium(s(a, "image"), s(a, "title"))), "categories", cats, "show_ad", adsOn,
                "ad_targeting", new JsonArray(), "credentials", new JsonArray(), "open_in_app_browser", false, "disable_sharing", false,
                "comment_plugin", commentPlugin(a));
        return obj("id", a.get("id"), "blog_id", blogId, "slug", s(a, "slug"), "title", s(a, "title"), "excerpt", s(a, "excerpt"),
                "date", s(a, "date"), "post_type", "post", "comment_status", "open", "_links", links, "_embedded", embedded);
    }

    /** An article's comment thread: a web page of the comments service, keyed by the article's slug. */
    private JsonObject commentPlugin(JsonObject a) {
        return obj("id", s(a, "slug"), "system", "disqus", "embed_link", base + "comments/embed/" + s(a, "slug"),
                "close_popup_link_pattern", base + "comments/close");
    }

    private JsonObject slide(JsonObject a) {
        String date = s(a, "date");
        String image = abs(s(a, "image"));
        return obj("id", a.get("id"), "text", s(a, "title"), "href", base + "articles/" + s(a, "slug"), "blog_id", blogId,
                "image", obj("medium", image, "large", image, "xlarge", image),
                "post_type", "post", "excerpt", s(a, "excerpt"), "presented_by", "", "open_in_app_browser", false,
                "date", obj("date", date.substring(0, 10) + " " + date.substring(11, 19), "timezoneType", 1,
                        "timezone", date.substring(19)));
    }

    private JsonObject postsBreak(JsonObject c) {
        return obj("type", "posts", "display", s(c, "name"), "href", base + "widget-breaks/posts/" + s(c, "slug"),
                "more_title", "More " + s(c, "name"), "more_href", base + "category/" + s(c, "slug"));
    }

    private JsonObject widgetFeed(String type, String display, String href, String more, JsonArray items) {
        return obj("type", type, "display", display, "href", base + href, "more_title", "See all", "more_href", base + more,
                "items", items);
    }

    private JsonObject stories(Req r) {
        Set<Long> seen = new LinkedHashSet<>();
        for (String id : r.q("seen-posts").split(",")) if (!id.isBlank()) seen.add(Long.parseLong(id.trim()));
        List<JsonObject> items = new ArrayList<>(), seenItems = new ArrayList<>();
        for (JsonObject a : articles) {
            String self = base + "articles/" + s(a, "slug");
            JsonObject cover = medium(s(a, "image"), s(a, "title"));
            JsonArray slides = new JsonArray();
            for (String para : s(a, "content").split("</p>")) {
                String text = para.replaceAll("<[^>]+>", "").trim();
                if (text.isEmpty()) continue;
                slides.add(obj("description", text, "template", "text_template", "font_size", "normal", "background_image", cover,
                        "cta_button", obj("text", "Read more", "href", self, "visibility", true)));
            }
            JsonObject c = category(s(a, "category"));
            (seen.contains(a.get("id").getAsLong()) ? seenItems : items).add(obj("id", a.get("id"), "blog_id", blogId, "title", s(a, "title"), "date", s(a, "date"), "post_type", "hypenet",
                    "_embedded", obj("ticker_title", s(c, "name"), "cover_image", cover),
                    "_links", obj("self", link(self), "related", link(base + "category/" + s(c, "slug")),
                            "categories", arr(obj("href", base + "category/" + s(c, "slug"), "name", s(c, "name")))),
                    "slides", slides));
        }
        // The seen stories stand for the pages already served, so the page asked for starts at the next unseen one.
        int before = Math.min(seenItems.size(), (Math.max(1, r.qi("page", 1)) - 1) * Math.max(1, r.qi("limit", 10)));
        items.addAll(0, seenItems.subList(0, before));
        return obj("posts", paged(items, r, 10));
    }

    private JsonArray suggestions(String prefix) {
        String p = prefix.toLowerCase(Locale.ROOT).trim();
        Map<String, String> found = new LinkedHashMap<>();
        List<String> candidates = new ArrayList<>();
        for (JsonObject a : articles) {
            a.getAsJsonArray("tags").forEach(t -> candidates.add(t.getAsString()));
            candidates.add(s(a, "title"));
        }
        categories.forEach(c -> candidates.add(s(c, "name")));
        brands.forEach(b -> candidates.add(s(b, "name")));
        for (String cand : candidates) {
            String low = cand.toLowerCase(Locale.ROOT);
            if (low.startsWith(p) || low.contains(" " + p)) found.putIfAbsent(low, cand);
        }
        JsonArray out = new JsonArray();
        found.values().stream().limit(10).forEach(out::add);
        return out;
    }

    private String articleText(JsonObject a) {
        return String.join(" ", s(a, "title"), s(a, "excerpt"), s(a, "content").replaceAll("<[^>]+>", " "), s(a, "author"),
                s(a, "category"), s(a, "brand"), a.getAsJsonArray("tags").toString());
    }

    // ---------------------------------------------------------------- products

    /** Products in release order; "upcoming" (today or later), "released" (newest first) or all. */
    private List<JsonObject> drops(Req r, String when) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // a list as "a|b", "a,b" or, from the refine screens, ["a","b"]
        Set<String> wantBrands = new HashSet<>(Arrays.asList(r.q("brands").split("[|,\\[\\]\"]+")));
        Set<String> wantCats = new HashSet<>(Arrays.asList(r.q("categories").split("[|,\\[\\]\"]+")));
        List<JsonObject> list = filter(products, p ->
                (r.q("brands").isEmpty() || wantBrands.contains(s(p, "brand")))
                && (r.q("categories").isEmpty() || wantCats.contains(s(p, "category")))
                && (!when.equals("upcoming") || !releaseDate(p, today).isBefore(today))
                && (!when.equals("released") || releaseDate(p, today).isBefore(today)));
        list.sort(Comparator.comparing(p -> releaseDate(p, today)));
        if (when.equals("released")) Collections.reverse(list);
        return list;
    }

    /** The refine screens' release date: its year, month and day, each a request parameter. */
    private JsonObject dateFilter() {
        JsonArray options = new JsonArray();
        for (String part : new String[] {"year", "month", "day"}) {
            options.add(obj("key", part, "label", part.substring(0, 1).toUpperCase(Locale.ROOT) + part.substring(1), "type", "date",
                    "type_key", part, "type_value", ""));
        }
        return obj("key", "date", "label", "Release date", "options_type", "date", "multiple_selection", false, "options", options);
    }

    private static LocalDate releaseDate(JsonObject p, LocalDate today) {
        return today.plusDays(p.get("release_in_days").getAsLong());
    }

    private JsonObject dropsResponse(List<JsonObject> list, Req r) {
        return obj("drops", paged(list.stream().map(this::product).collect(Collectors.toList()), r, 10));
    }

    private JsonObject upcomingAndReleased(List<JsonObject> list, Req r) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<JsonObject> up = new ArrayList<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) (releaseDate(p, today).isBefore(today) ? out : up).add(product(p));
        return obj("upcoming", listedPage(paged(up, r, 10)), "released", listedPage(paged(out, r, 10)));
    }

    /** A page of drops whose products stand in "items" as well: the brand and search pages read them there. */
    private JsonObject listedPage(JsonObject page) {
        page.add("items", page.getAsJsonObject("_embedded").get("items"));
        return page;
    }

    private JsonObject product(JsonObject p) {
        String release = releaseDate(p, LocalDate.now(ZoneOffset.UTC)).atTime(10, 0).atOffset(ZoneOffset.UTC).format(STAMP);
        String self = base + "drops/products/" + s(p, "slug");
        JsonObject b = find(brands, s(p, "brand"));
        JsonObject c = category(s(p, "category"));
        JsonObject price = obj("price", p.get("price"), "currency", s(p, "currency"));
        JsonObject prices = obj(s(p, "currency"), price);
        JsonObject image = medium(s(p, "image"), s(p, "title"));
        JsonArray stores = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            stores.add(obj("name", s(st, "name"), "url", s(st, "url"), "country", s(st, "country"),
                    "iso_country_code", s(st, "iso_country_code"), "date", release.substring(0, 10)));
        }
        JsonObject links = obj("self", link(self), "thumbnail", link(abs(s(p, "image"))), "featured_image", image,
                "brand", arr(obj("href", base + "trading-post/brands/" + s(b, "slug"), "name", s(b, "name"), "slug", s(b, "slug"))),
                "categories", arr(obj("href", base + "drops?categories=" + s(c, "slug"), "name", s(c, "name"), "slug", s(c, "slug"))),
                "in_the_news", link(self + "/in-the-news"), "highlights", new JsonArray());
        return obj("id", p.get("id"), "blog_id", blogId, "slug", s(p, "slug"), "title", s(p, "title"), "name", s(p, "title"),
                "post_type", "drop", "date", release, "drop_price", price, "release_date", obj("date", release, "country", s(p, "country")),
                "expected_release_date", release.substring(0, 10), "_links", links, "image_credits", s(b, "name"),
                "_embedded", obj("attachments", arr(image), "media", arr(image), "thumbnail", image), "images", arr(image),
                "color", s(p, "color"), "style_code", s(p, "style_code"), "description", s(p, "description"),
                "where_to_buy", obj("online_stores", stores, "physical_stores", physicalStores(p, release), "raffle", new JsonArray(),
                        "marketplace", new JsonArray()),
                "product_price", prices, "listed_price", prices, "is_featured", bool(p, "featured"), "is_sales", false,
                "description_html", "<p>" + html(s(p, "description")) + "</p>", "vendor_details", stores.size() == 0 ? null
                        : obj("vendor_name", s(stores.get(0).getAsJsonObject(), "name"), "vendor_link", s(stores.get(0).getAsJsonObject(), "url")));
    }

    /** A product's shops with an address and a place on the map, from the data's "physical_stores". */
    private JsonArray physicalStores(JsonObject p, String release) {
        JsonArray out = new JsonArray();
        for (JsonObject st : list(p, "physical_stores")) {
            out.add(obj("name", s(st, "name"), "address", s(st, "address"), "country", s(st, "country"),
                    "iso_country_code", s(st, "iso_country_code"), "coordinates", st.get("coordinates"), "date", release.substring(0, 10)));
        }
        return out;
    }

    private String productText(JsonObject p) {
        return String.join(" ", s(p, "title"), s(p, "brand"), s(p, "category"), s(p, "color"), s(p, "style_code"), s(p, "description"));
    }

    private JsonArray facets(List<JsonObject> terms, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject t : terms) {
            long count = products.stream().filter(p -> s(p, field).equals(s(t, "slug"))).count();
            if (count > 0) out.add(obj("name", s(t, "name"), "slug", s(t, "slug"), "count", count));
        }
        return out;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject addUser(String email, String password, String first, String last) {
        JsonObject u = obj("id", nextUserId++, "email", email, "password", password, "firstName", first, "lastName", last,
                "createdAt", LocalDateTime.now(ZoneOffset.UTC).format(EXPIRY));
        users.put(email.toLowerCase(Locale.ROOT), u);
        return u;
    }

    private Reply login(String email, String password, boolean legacy) {
        JsonObject u = users.get(email.toLowerCase(Locale.ROOT));
        if (u == null || !s(u, "password").equals(password)) {
            // the old login flow shows the "message" of a 400; the current one gets a 401
            return legacy ? new Reply(400, obj("code", 400, "success", false, "message", "Invalid credentials.",
                    "_embedded", obj("errors", arr(obj("message", "Invalid credentials.")))))
                    : new Reply(401, obj("code", 401, "message", "Invalid credentials."));
        }
        return ok(legacy ? legacySession(u) : session(u));
    }

    private Reply register(JsonElement body, boolean legacy) {
        String email = field(body, "email", "username", "_username");
        String password = field(body, "password", "plainPassword", "_password");
        JsonArray violations = new JsonArray();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            violations.add(obj("propertyPath", "email", "message", "This value is not a valid email address."));
        } else if (users.containsKey(email.toLowerCase(Locale.ROOT))) {
            violations.add(obj("propertyPath", "email", "message", "This email is already used."));
        }
        if (password.length() < 6) {
            violations.add(obj("propertyPath", "password", "message", "This value is too short. It should have 6 characters or more."));
        }
        if (violations.size() > 0) {
            String detail = violations.get(0).getAsJsonObject().get("propertyPath").getAsString() + ": "
                    + violations.get(0).getAsJsonObject().get("message").getAsString();
            return legacy ? new Reply(400, obj("code", 400, "success", false, "message", detail, "_embedded", obj("errors", violations)))
                    : new Reply(422, obj("type", "https://tools.ietf.org/html/rfc2616#section-10", "title", "An error occurred",
                            "detail", detail, "message", detail, "violations", violations));
        }
        JsonObject u = addUser(email, password, field(body, "firstName"), field(body, "lastName"));
        return new Reply(201, legacy ? legacySession(u) : session(u));
    }

    private Reply refresh(String refreshToken) {
        Object[] entry = refreshTokens.remove(refreshToken);
        if (entry == null || ((LocalDateTime) entry[1]).isBefore(LocalDateTime.now())) {
            return new Reply(401, obj("code", 401, "message", "Invalid JWT Refresh Token"));
        }
        return ok(session(users.get((String) entry[0])));
    }

    private JsonObject session(JsonObject u) {
        String token = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        LocalDateTime expiry = LocalDateTime.now().plusDays(30).withNano(0);
        accessTokens.put(token, new Object[] {key(u), System.currentTimeMillis() + ACCESS_TOKEN_MILLIS});
        refreshTokens.put(refresh, new Object[] {key(u), expiry});
        return obj("token", token, "refreshToken", refresh, "refreshTokenExpiration", expiry.format(EXPIRY), "user", userJson(u));
    }

    private JsonObject legacySession(JsonObject u) {
        JsonObject s = session(u);
        String token = s.get("token").getAsString();
        return obj("code", 200, "success", true, "jwt_token", token, "token", token, "username", s(u, "email"),
                "user", obj("id", u.get("id"), "username", s(u, "email"), "email", s(u, "email")));
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject links = obj("self", link(base + "api/v2/shop/users/me"));
        JsonObject customer = obj("id", u.get("id"), "firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "email", s(u, "email"),
                "gender", "u", "phoneNumber", "", "subscribedToNewsletter", false,
                "isProfileCompleted", !s(u, "firstName").isEmpty() && !s(u, "lastName").isEmpty(), "_links", links);
        return obj("id", u.get("id"), "username", s(u, "email"), "email", s(u, "email"), "createdAt", s(u, "createdAt"),
                "customer", customer, "_links", links, "activeCoins", 0, "totalCoins", 0);
    }

    private static String key(JsonObject u) {
        return s(u, "email").toLowerCase(Locale.ROOT);
    }

    /** The user whose access token the request carries ("Bearer x" or a bare token), if still valid. */
    private JsonObject user(Req r) {
        if (r.auth == null) return null;
        Object[] entry = accessTokens.get(r.auth.replaceFirst("(?i)^Bearer\\s+", "").trim());
        if (entry == null || (long) entry[1] < System.currentTimeMillis()) return null;
        return users.get((String) entry[0]);
    }

    private Reply unauthorized(Req r) {
        return new Reply(401, obj("code", 401, "message", r.auth == null ? "JWT Token not found" : "Invalid JWT Token"));
    }

    private String deviceKey(Req r) {
        if (r.device != null && !r.device.isEmpty()) return r.device;
        JsonObject u = user(r);
        return u != null ? key(u) : "anonymous";
    }

    private JsonObject subscriptionMap(String device) {
        Set<String> mine = subscriptions.getOrDefault(device, Set.of());
        JsonArray list = new JsonArray();
        for (JsonObject c : categories) {
            list.add(obj("categoryId", s(c, "slug"), "displayName", s(c, "name"), "isSubscribed", mine.contains(s(c, "slug"))));
        }
        return obj(s(data, "locale"), list);
    }

    // ---------------------------------------------------------------- shared JSON helpers

    /** One page of items: {page, pages, total, limit, _links {self, first, last, next, previous}, _embedded {items}}. */
    private JsonObject paged(List<JsonObject> all, Req r, int defaultLimit) {
        int limit = Math.max(1, r.qi("limit", defaultLimit));
        int total = all.size();
        int pages = Math.max(1, (total + limit - 1) / limit);
        int page = Math.max(1, r.qi("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) items.add(all.get(i));
        JsonObject links = obj("self", link(pageUrl(r, page, limit)), "first", link(pageUrl(r, 1, limit)),
                "last", link(pageUrl(r, pages, limit)));
        if (page < pages) links.add("next", link(pageUrl(r, page + 1, limit)));
        if (page > 1) links.add("previous", link(pageUrl(r, page - 1, limit)));
        return obj("page", page, "pages", pages, "total", total, "limit", limit, "_links", links, "_embedded", obj("items", items));
    }

    private String pageUrl(Req r, int page, int limit) {
        StringBuilder url = new StringBuilder(base);
        url.append(r.path.stream().map(StubServer::enc).collect(Collectors.joining("/"))).append('?');
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().equals("page") && !e.getKey().equals("limit") && !e.getKey().equals("startPos")) {
                url.append(enc(e.getKey())).append('=').append(enc(e.getValue())).append('&');
            }
        }
        return url.append("limit=").append(limit).append("&page=").append(page).toString();
    }

    private JsonObject medium(String image, String caption) {
        JsonObject size = obj("source_url", abs(image));
        int[] picture = pictureSize();
        return obj("description", caption, "caption", caption, "image_credit", "", "media_details", obj("width", picture[0],
                "height", picture[1], "sizes", obj("small", size, "medium", size, "large", size, "xlarge", size)));
    }

    private JsonObject term(JsonObject t, int taxonomyId, String taxonomy) {
        return obj("id", t.get("id"), "name", s(t, "name"), "slug", s(t, "slug"), "taxonomy", obj("id", taxonomyId, "name", taxonomy));
    }

    private static JsonObject link(String href) {
        return obj("href", href);
    }

    private String abs(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    private JsonObject category(String slug) {
        return find(categories, slug);
    }

    private JsonObject article(long id) {
        return find(articles, String.valueOf(id));
    }

    /** The entry whose slug or id is key. */
    private static JsonObject find(List<JsonObject> list, String key) {
        for (JsonObject o : list) {
            if (s(o, "slug").equals(key) || (o.has("id") && o.get("id").getAsString().equals(key))) return o;
        }
        return null;
    }

    /** Entries whose text holds every word of the query (case-insensitive); an empty query finds nothing. */
    private static List<JsonObject> search(List<JsonObject> list, String query, Function<JsonObject, String> text) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        if (query.isBlank()) return new ArrayList<>();
        return filter(list, o -> {
            String hay = text.apply(o).toLowerCase(Locale.ROOT);
            for (String w : words) if (!hay.contains(w)) return false;
            return true;
        });
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        return list.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        return toList(o.has(key) ? o.getAsJsonArray(key) : new JsonArray());
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** The first of keys present in a JSON object body, as a string; "" if none. */
    private static String field(JsonElement body, String... keys) {
        if (body == null || !body.isJsonObject()) return "";
        for (String k : keys) {
            String v = s(body.getAsJsonObject(), k);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String message) {
        return new Reply(status, obj("code", status, "message", message));
    }
}
