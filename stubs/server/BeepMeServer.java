// Replacement for the app's own server (https://api.rideshare.example/), for the Google web APIs it
// calls (maps directions, place details, static-map images, OAuth2 userinfo) and for m.facebook.com,
// used for local runs and tests; none of them can be had here. One in-process HTTP server on
// 127.0.0.1 keeps what the app sends in memory (Store) and answers every endpoint from it:
//   http://127.0.0.1:PORT/            the app's server (api/v1, api/v2, api/v4 ...)
//   http://127.0.0.1:PORT/maps/api/   Google Maps web APIs (directions/json, place/details/json, place/autocomplete/json, staticmap)
//   http://127.0.0.1:PORT/oauth2/     Google OAuth2 (v1/userinfo)
//   http://127.0.0.1:PORT/facebook/   m.facebook.com
// In a test: BeepMeServer server = BeepMeServer.start(0).pointAppHere(); ... server.stop();
// From the command line: java -cp CLASSES:gson.jar server.BeepMeServer [PORT]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BeepMeServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store = new Store();
    final Set<String> paidTokens = new HashSet<>();
    long startCoins = 20;
    long startKarma = 5;

    private final Router router = new Router();
    private final CoinsApi coins = new CoinsApi(this);
    private final HttpServer http;
    private final ExecutorService pool;

    private BeepMeServer(int port) throws IOException {
        new UsersApi(this).routes(router);
        new PartnersApi(this).routes(router);
        new PostsApi(this).routes(router);
        new RoutesApi(this).routes(router);
        new NotificationsApi(this).routes(router);
        new ChatApi(this).routes(router);
        coins.routes(router);
        new GoogleApi(this).routes(router);
        new FacebookApi(this).routes(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "beepme-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on the port (0: any free port) and returns it running. */
    public static BeepMeServer start(int port) {
        try {
            return new BeepMeServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app server's base URL, http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String mapsUrl() {
        return baseUrl() + "maps/api/";
    }

    public String oauth2Url() {
        return baseUrl() + "oauth2/";
    }

    public String facebookUrl() {
        return baseUrl() + "facebook/";
    }

    public String staticMapUrl() {
        return mapsUrl() + "staticmap?";
    }

    /**
     * Sets the settings the app reads its base URLs from to this server. Set them before the app
     * builds its first Retrofit client: the client builders keep the first one they build.
     */
    public BeepMeServer pointAppHere() {
        System.setProperty("beepme.api.url", baseUrl());
        System.setProperty("beepme.maps.url", mapsUrl());
        System.setProperty("beepme.oauth2.url", oauth2Url());
        System.setProperty("beepme.facebook.url", facebookUrl());
        System.setProperty("beepme.staticmap.url", staticMapUrl());
        return this;
    }

    /** The store behind the answers, for a test to look into. */
    public Store store() {
        return store;
    }

    /** Marks a purchase token as paid; a purchase the app asks to validate is refused otherwise. */
    public synchronized void markPaid(String purchaseToken) {
        paidTokens.add(purchaseToken);
    }

    /** The coins and karma a new user starts with. */
    public synchronized void setStartingBalance(long coins, long karma) {
        startCoins = coins;
        startKarma = karma;
    }

    /**
     * The Google account an OAuth2 access token stands for (userinfo and Google login answer it).
     * Without one, the token of the Google sign-in stand-in's settings (gms.token, gms.account,
     * gms.account.id, gms.account.name, gms.account.photo) is known too.
     */
    public synchronized void addGoogleAccount(String token, String id, String email, String name, String picture) {
        JsonObject account = Api.obj("id", id, "email", email, "name", name, "picture", picture);
        account.addProperty("token", token);
        store.put("google_accounts", Api.obj("id", token, "account", account));
    }

    /** A place the place-details API answers for its id, and place autocomplete for its name or address. */
    public synchronized void addPlace(String placeId, String name, String address, double lat, double lng) {
        store.put("places", Api.obj("id", placeId, "name", name, "formatted_address", address, "lat", lat, "lng", lng));
    }

    /** Makes two Facebook users (by Facebook id) friends, as Facebook would know them. */
    public synchronized void addFacebookFriends(String fbIdA, String fbIdB) {
        store.insert("fb_friendships", Api.obj("a", fbIdA, "b", fbIdB));
    }

    /**
     * The pushes the server sent to the user's devices since the last call, oldest first: each push's
     * parameters as JSON, the "parameters" value of the Firebase message the app receives.
     */
    public List<String> takePushes(String userId) {
        List<String> taken = new ArrayList<>();
        for (JsonObject push : store.find("pushes", p -> userId.equals(p.get("user_id").getAsString()))) {
            store.remove("pushes", push.get("id").getAsString());
            taken.add(push.get("params").getAsString());
        }
        return taken;
    }

    /**
     * A ride an angel (a user id) found in a Facebook group post, as the real server's pipeline stores it
     * (post_source_type NLP): the poster's name and Facebook id, whether the poster drives, from and to
     * (an added place's id or name, or a group's parent location), the departure, the post's notes, phone
     * and link. Its link and phone are sold to members (angel_post, unlock_angel_post); returns the post id.
     */
    public synchronized String addAngelRide(String angelUserId, String posterName, String posterFbId, boolean driving, String from,
                                            String to, long departureMillis, String notes, String phone, String sourceUrl) {
        return coins.addAngelRide(angelUserId, posterName, posterFbId, driving, from, to, departureMillis, notes, phone, sourceUrl);
    }

    /** How many endpoints (method + path) this server answers. */
    public int endpointCount() {
        return router.size();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Router.Res res;
        try {
            res = answer(exchange);
        } catch (Router.HttpError e) {
            res = json(e.status, Api.obj("status", "error", "message", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, Api.obj("status", "error", "message", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", res.type);
        exchange.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Router.Res answer(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] segments = Router.split(rawPath);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = decode(segments[i]);
        }
        Map<String, String> vars = new HashMap<>();
        Router.Handler handler = router.find(method, segments, vars);
        if (handler == null) {
            throw new Router.HttpError(404, "no endpoint " + method + " " + rawPath);
        }
        Map<String, List<String>> query = parseForm(exchange.getRequestURI().getRawQuery());
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonElement body = null;
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            for (Map.Entry<String, List<String>> field : parseForm(text).entrySet()) {
                form.addProperty(field.getKey(), field.getValue().get(0));
            }
            body = form;
        } else if (!text.trim().isEmpty()) {
            body = new JsonParser().parse(text);
        }
        Req req = new Req(method, String.join("/", segments), vars, query, body);
        Object result;
        if (req.path.startsWith("api/v4/dev/timeout/")) {
            result = handler.handle(req); // waits, so it must not hold the store
        } else {
            synchronized (this) {
                result = handler.handle(req);
            }
        }
        if (result instanceof Router.Res) {
            return (Router.Res) result;
        }
        return json(200, (JsonElement) result);
    }

    private static Router.Res json(int status, JsonElement body) {
        return new Router.Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, List<String>> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = fields.get(key);
            if (values == null) {
                values = new ArrayList<>();
                fields.put(key, values);
            }
            values.add(value);
        }
        return fields;
    }

    private static String decode(String segment) throws UnsupportedEncodingException {
        return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process ends: port from the argument or the beepme.server.port setting. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("beepme.server.port", "8080"));
        BeepMeServer server = start(port);
        System.out.println("BeepMe replacement server at " + server.baseUrl() + " (" + server.endpointCount() + " endpoints)");
        System.out.println("  -Dbeepme.api.url=" + server.baseUrl() + " -Dbeepme.maps.url=" + server.mapsUrl()
                + " -Dbeepme.oauth2.url=" + server.oauth2Url() + " -Dbeepme.facebook.url=" + server.facebookUrl()
                + " -Dbeepme.staticmap.url=" + server.staticMapUrl());
        Thread.currentThread().join();
    }
}
