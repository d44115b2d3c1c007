// Part of the replacement for the app's server (and the Google web APIs and m.facebook.com it calls),
// used for local runs and tests: what the endpoint groups share. JSON helpers, times and distances,
// and the server's own rules: users and their public view, coins and karma, score, ratings,
// notifications, activity log, master routes / parent routes / routes, posts, partners and
// Facebook friends. Rows refer to users as {"id": N}; a view puts the stored user in their place.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Base of the server's endpoint groups: each subclass registers its handlers in routes(Router) and
 * uses the shared helpers below on rows of the store. Rows are mutable JsonObjects; keys starting
 * with "_" hold server bookkeeping (deletion flag, counters, timestamps) that clean() and merge()
 * keep out of what the app sees or sends. Most views start from clean(), so they can be changed
 * without touching the stored row.
 */
abstract class Api {
    /**
     * Karma refills one point at a time up to this cap. At or above it, pendingCredit reports
     * nothing and clears the refill clock.
     */
    static final long KARMA_MAX = 5;
    /**
     * Seconds per refilled karma point: credit 3 becomes 4 after one hour and 5 after two, then
     * stops.
     */
    static final long KARMA_WAIT_SECONDS = 3600;
    /** How long a new post stays locked (blocked_timer_sec) for viewers who are not its owner, not Pro and have not unlocked it. */
    static final long LOCK_SECONDS = 3600;
    /** How far a route's ends may lie from a master route's parent locations to be on it. */
    static final double ROUTE_KM = 25;
    /** How far two routes' ends may lie apart to be the same route. */
    static final double SAME_KM = 5;
    /**
     * Post privacy codes read by privacy(). A post without privacy_policy reads as 2, which is
     * none of these, so every viewer can see it.
     */
    static final int PRIVACY_PRIVATE = 1;
    static final int PRIVACY_PARTNERS = 3;
    /**
     * Deleted posts are hidden from everyone, their owner included, and never count as active.
     */
    static final int PRIVACY_DELETED = 9;
    /**
     * Keys whose object values expand() replaces with the stored user's public view.
     */
    private static final Set<String> USER_KEYS = new HashSet<>(Arrays.asList("user", "sender", "rider", "driver",
            "initiator", "rating_user", "rated_user", "otherUser", "other_user", "angel_user", "user_angel",
            "created_by", "referral_user", "guest"));

    final BeepMeServer server;
    /**
     * Alias of server.store, the table store every helper here reads and writes.
     */
    final Store db;

    Api(BeepMeServer server) {
        this.server = server;
        this.db = server.store;
    }

    /**
     * Each endpoint group registers its handlers on the router here.
     */
    abstract void routes(Router r);

    // ------------------------------------------------------------------------------------- JSON

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        // Arguments are read as key/value pairs, and a trailing key without a value is dropped, so
        // obj("a", 1, "b") gives {"a":1}. Keys must be Strings or the cast throws.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    /**
     * Turns plain Java values into JSON. null becomes JsonNull, Numbers and Booleans become
     * primitives, and Collections are converted element by element. An existing JsonElement is
     * returned as the same instance, and anything else becomes its String.valueOf text.
     */
    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(json(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /**
     * Deep-copies objects and arrays so a view can be edited without changing the stored row.
     * Primitives and nulls are returned as they are.
     */
    static JsonElement copy(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), copy(entry.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(copy(item));
            }
            return a;
        }
        return e;
    }

    /** A copy without the server's own bookkeeping keys (those starting with "_"). */
    static JsonObject clean(JsonObject row) {
        // Only top-level keys are filtered; "_" keys inside nested objects are copied along.
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                o.add(entry.getKey(), copy(entry.getValue()));
            }
        }
        return o;
    }

    /** Copies the non-null values of from into to, except the keys named. */
    static void merge(JsonObject to, JsonObject from, String... except) {
        if (from == null) {
            return;
        }
        List<String> skip = Arrays.asList(except);
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            // A null in from keeps the value already in to. Keys starting with "_" are never
            // written, so data the app sends cannot set the server's bookkeeping.
            if (!entry.getValue().isJsonNull() && !skip.contains(entry.getKey()) && !entry.getKey().startsWith("_")) {
                to.add(entry.getKey(), copy(entry.getValue()));
            }
        }
    }

    /**
     * Gives the text of a primitive value (the number 5 gives "5"). A missing key, JSON null, an
     * object or an array all give null.
     */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /**
     * Parses through double, so "3.7" gives 3 (truncated toward zero) and "1e3" gives 1000.
     * Missing or non-numeric values, booleans included, give the fallback.
     */
    static long l(JsonObject o, String key, long fallback) {
        try {
            String v = s(o, key);
            return v == null ? fallback : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Gives null, not zero, for a missing or non-numeric value, so callers can tell an absent
     * coordinate from 0.
     */
    static Double d(JsonObject o, String key) {
        try {
            String v = s(o, key);
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Only a true boolean or the text "true" in any case counts; the number 1 does not.
     */
    static boolean b(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key));
    }

    static JsonObject o(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * Attaches a new empty object when the key is missing or holds a non-object, replacing that
     * value. o itself must not be null.
     */
    static JsonObject child(JsonObject o, String key) {
        JsonObject c = o(o, key);
        if (c == null) {
            c = new JsonObject();
            o.add(key, c);
        }
        return c;
    }

    /**
     * Non-array input gives an empty list, and non-object items are skipped. The objects returned
     * are the live ones, not copies.
     */
    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String id(JsonObject o) {
        return s(o, "id");
    }

    /** The id of the object under key, e.g. refId(post, "user"). */
    static String refId(JsonObject o, String key) {
        return id(o(o, key));
    }

    static JsonObject ref(String id) {
        return obj("id", number(id));
    }

    /** An id as a JSON number when it is one (the app reads most ids as Long). */
    static JsonElement number(String id) {
        try {
            // Long.parseLong also throws NumberFormatException on null, so ref(null) gives {"id":
            // null}. A non-numeric id such as "abc" stays a string.
            return new JsonPrimitive(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return json(id);
        }
    }

    /**
     * Clamps offset into the list, and a limit of zero or less means all the rest. With 10 items:
     * offset 8 and limit 5 give items 8 and 9, offset 20 gives an empty list, and offset -3 starts
     * at 0. The result is a new list, independent of items.
     */
    static <T> List<T> page(List<T> items, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, items.size()));
        int to = limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        return new ArrayList<>(items.subList(from, to));
    }

    static Router.HttpError notFound(String what) {
        return new Router.HttpError(404, what + " not found");
    }

    // ------------------------------------------------------------------------- times, distances

    /** Server times as the app's Gson reads them: "yyyy-MM-dd HH:mm:ss" in this JVM's zone. */
    static String now() {
        // A new SimpleDateFormat is made per call because one instance must not be shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The same pattern in UTC, for the fields the app reads as UTC (comments, notifications). */
    static String nowUtc() {
        // The zone is set on this formatter only; now() keeps the JVM's default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Millis of a time the app sent ("yyyy-MM-dd HH:mm:ss" or "...'T'HH:mm:ss.SSS'Z'", local), or -1. */
    static long millis(String time) {
        if (time == null) {
            return -1;
        }
        // Patterns are tried longest first. The quoted 'Z' is plain text, so a time ending in Z is
        // still read in this JVM's zone, not UTC.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(time).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine distance on a sphere of radius 6371 km, with arguments in degrees. One degree
        // of latitude comes to about 111.2 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static boolean near(Double lat1, Double lng1, Double lat2, Double lng2, double limitKm) {
        // Any missing coordinate makes the points not near; a distance equal to the limit counts
        // as near.
        return lat1 != null && lng1 != null && lat2 != null && lng2 != null && km(lat1, lng1, lat2, lng2) <= limitKm;
    }

    // ------------------------------------------------------------------------------------ users

    JsonObject userOrNull(String id) {
        JsonObject u = db.get("users", id);
        // Users flagged _deleted are treated as absent wherever this is used.
        return u == null || b(u, "_deleted") ? null : u;
    }

    /**
     * Missing and deleted users both end the request with 404.
     */
    JsonObject user(String id) {
        JsonObject u = userOrNull(id);
        if (u == null) {
            throw notFound("user " + id);
        }
        return u;
    }

    JsonObject newUser() {
        // The id comes from the insert, so the derived fields (text_id, share_url, info.id) are
        // set on the returned row afterwards. Start karma and coins come from the server's
        // settings, and newUser marks the row as just created.
        JsonObject u = db.insert("users", new JsonObject());
        String id = id(u);
        u.addProperty("created_time", now());
        u.addProperty("text_id", "user-" + id);
        u.addProperty("share_url", "https://www.rideshare.example/" + s(u, "text_id"));
        u.add("social_networks", new JsonArray());
        u.add("info", obj("id", id, "credit", server.startKarma, "beepcoin", server.startCoins, "points", 0,
                "is_phone_verified", false, "is_pro_account", false, "enable_score", true, "feature_level", 1,
                "is_mobile_chat_user", true));
        u.addProperty("newUser", true);
        return u;
    }

    /** The user as the app reads it; public leaves out logins, tokens and email. */
    JsonObject userView(JsonObject u, boolean full) {
        JsonObject v = clean(u);
        String id = id(u);
        // full_name is derived only when absent: first_name "Ann" with no last_name gives "Ann",
        // because trim drops the trailing space.
        if (s(v, "full_name") == null && s(v, "first_name") != null) {
            v.addProperty("full_name", (s(v, "first_name") + " " + (s(v, "last_name") == null ? "" : s(v, "last_name"))).trim());
        }
        long points = points(u);
        JsonObject info = child(v, "info");
        info.addProperty("id", id);
        info.addProperty("points", points);
        info.add("level", level(points));
        // Rank is one plus the number of non-deleted users with strictly more points, so ties
        // share a rank. With others at 50, 40 and 30 points, a user with 30 ranks 3.
        info.addProperty("rank", 1 + db.find("users", other -> !b(other, "_deleted") && points(other) > points).size());
        // pendingCredit works on the stored row u, not the copy, so viewing a user can start or
        // clear that user's karma refill clock.
        JsonObject pending = pendingCredit(u);
        if (pending != null) {
            info.addProperty("credit_pending_time", l(pending, "seconds_left", 0));
        }
        v.add("generalRatings", overallRating(id));
        v.add("action_counters", actionCounters(u));
        // The public view drops the logins, the Facebook token and the email; only the full view
        // keeps them.
        if (!full) {
            v.remove("social_networks");
            v.remove("fb_token");
            v.remove("email");
        }
        return v;
    }

    JsonObject publicUser(String id) {
        JsonObject u = db.get("users", id);
        // Uses db.get rather than userOrNull, so a user flagged deleted still gets a public view.
        // An unknown id gives a bare {"id": N}.
        return u == null ? ref(id) : userView(u, false);
    }

    /** Puts the public view of each stored user in place of the user references inside e. */
    JsonElement expand(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                // Replaces only objects that carry the id of a stored user; other values are
                // searched recursively. The element is changed in place, so callers pass a cleaned
                // copy rather than a stored row.
                if (USER_KEYS.contains(entry.getKey()) && value.isJsonObject() && id(value.getAsJsonObject()) != null
                        && db.get("users", id(value.getAsJsonObject())) != null) {
                    entry.setValue(publicUser(id(value.getAsJsonObject())));
                } else {
                    expand(value);
                }
            }
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                expand(item);
            }
        }
        return e;
    }

    static String name(JsonObject u) {
        String full = s(u, "full_name");
        // Falls back to first_name, then to "Someone".
        return full != null ? full : (s(u, "first_name") == null ? "Someone" : s(u, "first_name"));
    }

    // ------------------------------------------------------------------------------ coins, karma

    /**
     * Adds (or with negative amounts takes) coins and karma; refuses (409) a spend beyond the
     * balance. Every change is kept in the coin log.
     */
    void changeBalance(JsonObject user, long coins, long karma, String reason) {
        // Due karma is added first, so a refilled point can be spent in the same call. Both new
        // balances are checked before either is written, so a refused change leaves them as they
        // were, apart from karma just granted. Example: 3 coins with coins -5 gives -2 and a 409
        // "not enough coins for ..." naming the reason.
        grantDueCredit(user);
        JsonObject info = child(user, "info");
        long balance = l(info, "beepcoin", 0) + coins;
        long credit = l(info, "credit", 0) + karma;
        if (balance < 0 || credit < 0) {
            throw new Router.HttpError(409, "not enough " + (balance < 0 ? "coins" : "karma") + " for " + reason);
        }
        info.addProperty("beepcoin", balance);
        info.addProperty("credit", credit);
        // A zero change is applied but not logged.
        if (coins != 0 || karma != 0) {
            db.insert("coin_log", obj("user_id", id(user), "coins", coins, "karma", karma, "reason", reason, "time", now(),
                    "_millis", System.currentTimeMillis()));
        }
    }

    JsonObject userInfo(JsonObject user) {
        JsonObject info = clean(child(user, "info"));
        info.addProperty("id", id(user));
        return info;
    }

    /** Karma below the full amount refills one point every KARMA_WAIT_SECONDS; null when full. */
    JsonObject pendingCredit(JsonObject user) {
        // Full karma needs no refill, so the clock is dropped and the next shortfall starts a
        // fresh hour.
        if (l(o(user, "info"), "credit", 0) >= KARMA_MAX) {
            user.remove("_pending_since");
            return null;
        }
        // The clock starts the first time the shortfall is seen here, which may be later than the
        // spend that caused it.
        if (!user.has("_pending_since")) {
            user.addProperty("_pending_since", System.currentTimeMillis());
        }
        long since = l(user, "_pending_since", 0);
        // Example: a clock started 1500 s ago gives 3600 - 1500 = 2100 seconds left. A clock
        // started more than an hour ago gives 0, never a negative number.
        long left = Math.max(0, KARMA_WAIT_SECONDS - (System.currentTimeMillis() - since) / 1000);
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(since));
        return obj("id", id(user) + "-" + since, "user", ref(id(user)), "pending_credit", 1, "wait_seconds", KARMA_WAIT_SECONDS,
                "seconds_left", left, "created_time", created, "updated_time", now());
    }

    /** Adds the karma whose waiting time is over. */
    void grantDueCredit(JsonObject user) {
        JsonObject pending;
        // Each pass with no time left grants one point and moves the clock one wait forward. At
        // credit 2 with a clock 2.5 h old, two passes give credit 4 and a clock 0.5 h old with
        // 1800 s left, so the loop stops. Reaching KARMA_MAX makes pendingCredit return null,
        // which also ends the loop.
        while ((pending = pendingCredit(user)) != null && l(pending, "seconds_left", 1) == 0) {
            JsonObject info = child(user, "info");
            info.addProperty("credit", l(info, "credit", 0) + 1);
            user.addProperty("_pending_since", l(user, "_pending_since", 0) + KARMA_WAIT_SECONDS * 1000);
        }
    }

    // ------------------------------------------------------------------------------------ score

    void countAction(String userId, String action) {
        // Counts for unknown or deleted users are dropped. Counts live in the user's _actions
        // object, keyed by action name.
        JsonObject u = userOrNull(userId);
        if (u != null) {
            JsonObject counts = child(u, "_actions");
            counts.addProperty(action, l(counts, action, 0) + 1);
        }
    }

    long points(JsonObject user) {
        long points = 0;
        JsonObject counts = o(user, "_actions");
        for (JsonObject action : db.all("score_actions")) {
            long count = l(counts, s(action, "action"), 0);
            long quota = l(action, "quota", 0);
            // Each action pays its score per count, capped at quota when quota is positive. Score
            // 10 with quota 3 and count 5 gives 30; with quota 0 it gives 50.
            points += l(action, "score", 0) * (quota > 0 ? Math.min(count, quota) : count);
        }
        return points;
    }

    JsonArray actionCounters(JsonObject user) {
        JsonArray counters = new JsonArray();
        JsonObject counts = o(user, "_actions");
        for (JsonObject action : db.all("score_actions")) {
            // One entry per defined score action, with a count of 0 for actions the user never
            // did.
            counters.add(obj("id", id(action), "count", l(counts, s(action, "action"), 0),
                    "user_action", obj("id", id(action), "action", s(action, "action"), "score", l(action, "score", 0))));
        }
        return counters;
    }

    JsonElement level(long points) {
        JsonObject best = null;
        for (JsonObject level : db.all("score_levels")) {
            // Picks the level with the highest threshold not above the points: thresholds 0, 100
            // and 500 with 250 points give the 100 level. On equal thresholds the first one found
            // stays. When no level qualifies the result is JSON null.
            if (l(level, "threshold", 0) <= points && (best == null || l(level, "threshold", 0) > l(best, "threshold", 0))) {
                best = level;
            }
        }
        return best == null ? JsonNull.INSTANCE : clean(best);
    }

    // ---------------------------------------------------------------------------------- bonuses

    JsonObject bonusView(JsonObject bonus, JsonObject user) {
        JsonObject v = clean(bonus);
        v.addProperty("num_of_times", l(o(user, "_bonus_times"), id(bonus), 0));
        return v;
    }

    /**
     * Counts one more use of the bonus for the user and pays its coins and karma. Null when the
     * bonus is used up or its hours_interval has not passed since the last use.
     */
    JsonObject awardBonus(JsonObject user, JsonObject bonus, String reason) {
        JsonObject times = child(user, "_bonus_times"), last = child(user, "_bonus_last");
        long count = l(times, id(bonus), 0), max = l(bonus, "max_num_of_times", 0);
        // hours_interval is converted to milliseconds; 0 means no wait.
        long interval = l(bonus, "hours_interval", 0) * 3600 * 1000;
        // The bonus is refused when max_num_of_times is positive and reached, or when the last use
        // lies less than the interval back. With a 24 h interval and a use 10 h ago, the result is
        // null. A first use is never held back by the interval.
        if ((max > 0 && count >= max) || (last.has(id(bonus)) && System.currentTimeMillis() - l(last, id(bonus), 0) < interval)) {
            return null;
        }
        // The bonus is paid before the use is counted, so a refused payment (a 409 from
        // changeBalance on a negative amount) counts no use.
        changeBalance(user, l(bonus, "coins", 0), l(bonus, "karma", 0), reason);
        times.addProperty(id(bonus), count + 1);
        last.addProperty(id(bonus), System.currentTimeMillis());
        return bonusView(bonus, user);
    }

    // ---------------------------------------------------------------------------------- ratings

    List<JsonObject> ratingsOf(String ratedId) {
        return db.find("ratings", r -> ratedId.equals(refId(r, "rated_user")));
    }

    static long ratingPoints(JsonObject r) {
        // Net points of one rating: positive minus negative.
        return l(r, "positive_points", 0) - l(r, "negative_points", 0);
    }

    JsonObject overallRating(String ratedId) {
        List<JsonObject> ratings = ratingsOf(ratedId);
        long points = 0;
        for (JsonObject r : ratings) {
            points += ratingPoints(r);
        }
        // rating is the average net points per rating: ratings of 3 and -1 give points 2 and
        // rating 1.0. No ratings give 0.
        return obj("id", ratedId, "ratedUserId", number(ratedId), "category", "overall-ratings", "points", points,
                "rating_count", ratings.size(), "rating", ratings.isEmpty() ? 0 : (double) points / ratings.size());
    }

    /** One summed rating per category, plus the overall one, for the rated user (each with an id, as the app reads one). */
    JsonArray ratingSummary(String ratedId) {
        JsonArray summary = new JsonArray();
        List<String> categories = new ArrayList<>();
        // Categories keep the order in which they first appear among the ratings.
        for (JsonObject r : ratingsOf(ratedId)) {
            if (!categories.contains(s(r, "category"))) {
                categories.add(s(r, "category"));
            }
        }
        for (String category : categories) {
            long positive = 0, negative = 0, count = 0;
            for (JsonObject r : ratingsOf(ratedId)) {
                if (String.valueOf(category).equals(s(r, "category"))) {
                    positive += l(r, "positive_points", 0);
                    negative += l(r, "negative_points", 0);
                    count++;
                }
            }
            // Ids are 1-based positions in the summary, so they shift when a category is added.
            summary.add(obj("id", summary.size() + 1, "category", category, "rated_user", ref(ratedId), "rating_count", count,
                    "positive_points", positive, "negative_points", negative, "points", positive - negative));
        }
        JsonObject overall = overallRating(ratedId);
        // The overall entry comes last, with the total net points and zero positive and negative
        // points.
        summary.add(obj("id", summary.size() + 1, "category", "overall-ratings", "rated_user", ref(ratedId), "rating_count", overall.get("rating_count"),
                "points", overall.get("points"), "positive_points", 0, "negative_points", 0));
        return summary;
    }

    JsonObject ratingView(JsonObject r) {
        JsonObject v = clean(r);
        v.addProperty("points", ratingPoints(r));
        // The rating's user references become public user views.
        return (JsonObject) expand(v);
    }

    // ----------------------------------------------------------------- notifications, activity

    /** A notification in the user's list; params are the push parameters the app reads. */
    void notify(String userId, String type, String text, Object... params) {
        // Each notification gets a fresh token from the notification_tokens counter.
        String token = "ntf-" + db.next("notification_tokens");
        JsonObject p = obj(params);
        // type and token are set after the params, so they replace any entries of the same name
        // given there. message_content defaults to the text.
        p.addProperty("notification_type", type);
        p.addProperty("token", token);
        if (!p.has("message_content")) {
            p.addProperty("message_content", text);
        }
        // The params are stored as a JSON string and sent_date in UTC, as the app reads them.
        db.insert("notifications", obj("user_id", userId, "message", text, "html_message", text,
                "params", BeepMeServer.GSON.toJson(p), "sent_date", nowUtc(), "token", token, "seen", false,
                "_millis", System.currentTimeMillis()));
        push(userId, p);
    }

    /**
     * A push to the user's devices with the parameters the app reads; with no Firebase to send it through it
     * waits in "pushes" until BeepMeServer.takePushes hands it over.
     */
    void push(String userId, JsonObject params) {
        db.insert("pushes", obj("user_id", userId, "params", BeepMeServer.GSON.toJson(params)));
    }

    /** The usual push parameters that describe the user who caused a notification. */
    Object[] about(JsonObject actor, Object... more) {
        // The actor pairs come first. The extra arguments are appended and must also be key/value
        // pairs, since notify passes the whole array to obj().
        List<Object> params = new ArrayList<>(Arrays.asList("user_id", id(actor), "user_name", name(actor),
                "fb_id", s(actor, "fb_id"), "image_url", s(actor, "image_url")));
        params.addAll(Arrays.asList(more));
        return params.toArray();
    }

    void activity(String userId, String type, JsonObject data) {
        // The caller's data object is changed: it gets the type and the user reference before it
        // is stored.
        data.addProperty("type", type);
        data.add("user", ref(userId));
        db.insert("activities", obj("user_id", userId, "created_time", now(), "updated_time", now(), "data", data));
    }

    // ------------------------------------------------------------------------------ master routes

    JsonObject locationView(String locationId) {
        JsonObject location = db.get("parent_locations", locationId);
        // Unknown location ids give a bare reference.
        return location == null ? ref(locationId) : clean(location);
    }

    /** A place by id or name: one a test added, else a parent location the app sent; null when unknown. */
    JsonObject place(String idOrName) {
        // Searched in order: places by id, places by name or formatted address (ignoring case),
        // parent locations by id, then parent locations by place_id or address. A match among the
        // parent locations becomes a new place whose id is the text asked for.
        JsonObject place = db.get("places", idOrName);
        if (place == null) {
            place = db.first("places", p -> idOrName.equalsIgnoreCase(s(p, "name")) || idOrName.equalsIgnoreCase(s(p, "formatted_address")));
        }
        if (place == null) {
            JsonObject location = db.get("parent_locations", idOrName);
            if (location == null) {
                location = db.first("parent_locations", p -> idOrName.equals(s(p, "place_id")) || idOrName.equalsIgnoreCase(s(p, "address")));
            }
            if (location != null) {
                place = obj("id", idOrName, "name", s(location, "address"), "formatted_address", s(location, "formatted_address"),
                        "lat", d(location, "lat"), "lng", d(location, "lng"), "country", s(location, "country"));
            }
        }
        return place;
    }

    /** Finds the parent location the app means (by id, or within 1 km), or keeps a new one. */
    JsonObject parentLocationFor(JsonObject sent) {
        if (sent == null) {
            throw new Router.HttpError(400, "parent location missing");
        }
        // Looked up in order: by stored id, then the sent id as a place_id, then any location
        // within 1 km, and only then a new one. The sent id is kept as the new location's
        // place_id, so the same place sent again is found by the second step.
        JsonObject byId = db.get("parent_locations", id(sent));
        if (byId != null) {
            return byId;
        }
        JsonObject byPlace = id(sent) == null ? null : db.first("parent_locations", p -> id(sent).equals(s(p, "place_id")));
        if (byPlace != null) {
            return byPlace;
        }
        JsonObject close = db.first("parent_locations", p -> near(d(p, "lat"), d(p, "lng"), d(sent, "lat"), d(sent, "lng"), 1));
        if (close != null) {
            return close;
        }
        // A sent location without coordinates can match only by id; otherwise it is refused with
        // 400.
        if (d(sent, "lat") == null || d(sent, "lng") == null) {
            throw new Router.HttpError(400, "parent location without coordinates");
        }
        JsonObject location = obj("place_id", id(sent), "lat", d(sent, "lat"), "lng", d(sent, "lng"),
                "address", s(sent, "address"), "formatted_address", s(sent, "formatted_address") != null ? s(sent, "formatted_address") : s(sent, "address"),
                "country", s(sent, "country"), "image_url", s(sent, "image_url"));
        db.insert("parent_locations", location);
        location.addProperty("text_id", "location-" + id(location));
        return location;
    }

    /** The master route between two parent locations (either way round), made when new. */
    JsonObject masterRouteFor(JsonObject location1, JsonObject location2) {
        // Matches either direction, so A-B and B-A share one master route.
        String a = id(location1), b = id(location2);
        JsonObject existing = db.first("master_routes", m -> (a.equals(s(m, "parent_location_1")) && b.equals(s(m, "parent_location_2")))
                || (b.equals(s(m, "parent_location_1")) && a.equals(s(m, "parent_location_2"))));
        if (existing != null) {
            return existing;
        }
        JsonObject mr = db.insert("master_routes", obj("parent_location_1", a, "parent_location_2", b, "created_time", now(),
                "route_desc", s(location1, "address") + " - " + s(location2, "address")));
        mr.addProperty("text_id", "route-" + id(mr));
        // Two parent routes are made, one per direction, because onParentRoute matches a route's
        // start to the origin and its end to the destination.
        db.insert("parent_routes", obj("origin", a, "destination", b, "master_route", id(mr), "created_time", now()));
        db.insert("parent_routes", obj("origin", b, "destination", a, "master_route", id(mr), "created_time", now()));
        return mr;
    }

    List<JsonObject> parentRoutesOf(String masterRouteId) {
        return db.find("parent_routes", p -> masterRouteId.equals(s(p, "master_route")));
    }

    /** The user's active memberships (user master routes). */
    List<JsonObject> joined(String userId) {
        return db.find("user_master_routes", u -> userId.equals(refId(u, "user")) && "ACTIVE".equals(s(u, "status")));
    }

    List<JsonObject> members(String masterRouteId) {
        // Only active memberships of users who are not deleted count.
        return db.find("user_master_routes", u -> masterRouteId.equals(s(u, "master_route"))
                && "ACTIVE".equals(s(u, "status")) && userOrNull(refId(u, "user")) != null);
    }

    JsonObject masterRouteView(JsonObject mr) {
        JsonObject v = clean(mr);
        String id = id(mr);
        JsonObject l1 = locationView(s(mr, "parent_location_1")), l2 = locationView(s(mr, "parent_location_2"));
        v.add("parent_location_1", l1);
        v.add("parent_location_2", l2);
        JsonArray parentRoutes = new JsonArray();
        for (JsonObject pr : parentRoutesOf(id)) {
            parentRoutes.add(parentRouteView(pr, false));
        }
        v.add("parent_routes", parentRoutes);
        List<JsonObject> members = members(id);
        v.addProperty("count_registered_users", members.size());
        JsonArray preview = new JsonArray();
        // Shows up to the first four members, in store order.
        for (JsonObject member : page(members, 0, 4)) {
            JsonObject u = db.get("users", refId(member, "user"));
            preview.add(obj("id", id(u), "fb_id", s(u, "fb_id"), "image_url", s(u, "image_url")));
        }
        v.add("users_preview_list", preview);
        // Counted with no viewer, so posts of any privacy except deleted are included.
        v.addProperty("num_of_relevant_posts", postsOnMasterRoute(id, null).size());
        if (d(l1, "lat") != null && d(l2, "lat") != null) {
            // Straight-line distance between the two locations, rounded to whole km (111.2 becomes
            // 111).
            v.addProperty("road_distance", Math.round(km(d(l1, "lat"), d(l1, "lng"), d(l2, "lat"), d(l2, "lng"))));
        }
        return v;
    }

    JsonObject parentRouteView(JsonObject pr, boolean withMasterRoute) {
        JsonObject v = clean(pr);
        JsonObject origin = locationView(s(pr, "origin")), destination = locationView(s(pr, "destination"));
        v.add("origin", origin);
        v.add("destination", destination);
        JsonObject mr = db.get("master_routes", s(pr, "master_route"));
        // masterRouteView shows its parent routes with withMasterRoute false, so only a top-level
        // call embeds the full master route and the two views never call each other endlessly.
        v.add("master_route", withMasterRoute && mr != null ? masterRouteView(mr) : ref(s(pr, "master_route")));
        if (d(origin, "lat") != null && d(destination, "lat") != null) {
            v.addProperty("dist_km", km(d(origin, "lat"), d(origin, "lng"), d(destination, "lat"), d(destination, "lng")));
        }
        v.addProperty("text_id", "parent-route-" + id(pr));
        // the group link the app shares and opens (DeepLinksActivity: /{cc}/{origin text_id}/{destination text_id})
        v.addProperty("share_url", "https://www.rideshare.example/il/" + s(origin, "text_id") + "/" + s(destination, "text_id"));
        return v;
    }

    /** Whether a route (its "a_x"/"a_y" and "b_x"/"b_y" ends) runs along the parent route. */
    boolean onParentRoute(JsonObject route, JsonObject pr) {
        JsonObject origin = db.get("parent_locations", s(pr, "origin")), destination = db.get("parent_locations", s(pr, "destination"));
        // a_x and b_x are read as latitudes, a_y and b_y as longitudes. Direction matters: a route
        // from B to A matches only the parent route whose origin is B.
        return route != null && origin != null && destination != null
                && near(d(route, "a_x"), d(route, "a_y"), d(origin, "lat"), d(origin, "lng"), ROUTE_KM)
                && near(d(route, "b_x"), d(route, "b_y"), d(destination, "lat"), d(destination, "lng"), ROUTE_KM);
    }

    List<JsonObject> parentRoutesAlong(JsonObject route) {
        List<JsonObject> along = new ArrayList<>();
        // Scans every parent route; a null route matches none.
        for (JsonObject pr : db.all("parent_routes")) {
            if (onParentRoute(route, pr)) {
                along.add(pr);
            }
        }
        return along;
    }

    // ----------------------------------------------------------------------------------- routes

    /** The stored route the app means: by id, or the one with the same ends, or a new one. */
    JsonObject routeFor(JsonObject sent) {
        if (sent == null) {
            // null in gives null out.
            return null;
        }
        JsonObject byId = db.get("routes", id(sent));
        if (byId != null) {
            return byId;
        }
        // The same ends means both ends within 0.5 km, in the same direction.
        JsonObject same = db.first("routes", r -> near(d(r, "a_x"), d(r, "a_y"), d(sent, "a_x"), d(sent, "a_y"), 0.5)
                && near(d(r, "b_x"), d(r, "b_y"), d(sent, "b_x"), d(sent, "b_y"), 0.5));
        if (same != null) {
            return same;
        }
        // The copy loses the sent id and parent_route, so the store gives it its own id and
        // routeView works out the parent route again.
        JsonObject route = clean(sent);
        route.remove("id");
        route.remove("parent_route");
        route.addProperty("created_time", now());
        return db.insert("routes", route);
    }

    JsonObject routeView(JsonObject route) {
        JsonObject v = clean(route);
        if (d(route, "a_x") != null && d(route, "b_x") != null && d(route, "a_y") != null && d(route, "b_y") != null) {
            // Straight-line km between the route's two ends.
            v.addProperty("dist_km", km(d(route, "a_x"), d(route, "a_y"), d(route, "b_x"), d(route, "b_y")));
        }
        List<JsonObject> along = parentRoutesAlong(route);
        if (!along.isEmpty()) {
            // Only the first parent route the route runs along is shown.
            v.add("parent_route", parentRouteView(along.get(0), true));
        }
        return v;
    }

    static boolean sameEnds(JsonObject a, JsonObject b) {
        // Both ends must lie within SAME_KM in the same direction; a missing coordinate makes the
        // routes differ.
        return a != null && b != null && near(d(a, "a_x"), d(a, "a_y"), d(b, "a_x"), d(b, "a_y"), SAME_KM)
                && near(d(a, "b_x"), d(a, "b_y"), d(b, "b_x"), d(b, "b_y"), SAME_KM);
    }

    /** Same route: the same ends (within SAME_KM), or along the same parent route. */
    boolean sameRoute(JsonObject routeA, JsonObject routeB) {
        if (sameEnds(routeA, routeB)) {
            return true;
        }
        // Two routes along one parent route count as the same even when their ends lie apart. Each
        // end may be up to ROUTE_KM from the parent location, so the two ends may be up to 50 km
        // from each other.
        for (JsonObject pr : parentRoutesAlong(routeA)) {
            if (onParentRoute(routeB, pr)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------------ posts

    JsonObject routeOf(JsonObject post) {
        return db.get("routes", refId(post, "route"));
    }

    static int privacy(JsonObject post) {
        // A missing or non-numeric privacy_policy reads as 2.
        return (int) l(post, "privacy_policy", 2);
    }

    /** Not deleted or canceled, and recurring or leaving no more than three hours ago. */
    static boolean active(JsonObject post) {
        if (privacy(post) == PRIVACY_DELETED || "Canceled".equalsIgnoreCase(s(post, "status"))) {
            return false;
        }
        long departure = millis(s(post, "departure_time"));
        // A post stays active up to three hours after departure: one that left 2 h ago is active,
        // one that left 4 h ago is not. Recurring posts and posts whose departure_time cannot be
        // parsed (-1) stay active until deleted or canceled.
        return id(o(post, "recurring")) != null || departure < 0 || departure >= System.currentTimeMillis() - 3 * 3600 * 1000L;
    }

    boolean visible(JsonObject post, String viewerId) {
        String owner = refId(post, "user");
        // Checked first, so even the owner loses a deleted post, and nobody sees the posts of a
        // deleted owner.
        if (privacy(post) == PRIVACY_DELETED || userOrNull(owner) == null) {
            return false;
        }
        if (owner.equals(viewerId)) {
            return true;
        }
        if (privacy(post) == PRIVACY_PRIVATE) {
            return false;
        }
        // Partner-only posts need a confirmed partnership. Every other code, the default 2
        // included, is visible to any viewer, including a null one.
        return privacy(post) != PRIVACY_PARTNERS || (viewerId != null && isPartner(owner, viewerId));
    }

    /** Active posts along the master route (one parent route when given), visible to the viewer. */
    List<JsonObject> postsOnMasterRoute(String masterRouteId, String viewerId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : db.all("posts")) {
            // A null viewer skips the visibility check entirely.
            if (!active(post) || (viewerId != null && !visible(post, viewerId))) {
                continue;
            }
            for (JsonObject pr : parentRoutesAlong(routeOf(post))) {
                if (masterRouteId.equals(s(pr, "master_route"))) {
                    posts.add(post);
                    // One match is enough; the break keeps a post that runs along both directions
                    // from being added twice.
                    break;
                }
            }
        }
        return posts;
    }

    /**
     * Builds the post as the viewer sees it: its route with the parent route, the owner, comments,
     * liked likes, ride requests on both sides, the lock timer, the owner's membership and, for
     * angel posts, only what the viewer has unlocked.
     */
    JsonObject postView(JsonObject post, String viewerId) {
        JsonObject v = clean(post);
        String postId = id(post);
        String owner = refId(post, "user");
        JsonObject route = routeOf(post);
        if (route != null) {
            v.add("route", routeView(route));
        }
        v.add("user", publicUser(owner));
        JsonArray comments = new JsonArray();
        for (JsonObject c : db.find("comments", c -> postId.equals(refId(c, "post")))) {
            comments.add(expand(clean(c)));
        }
        v.add("commentList", comments);
        JsonArray likes = new JsonArray();
        for (JsonObject like : db.find("likes", like -> postId.equals(s(like, "post_id")) && b(like, "is_liked"))) {
            likes.add(clean(like));
        }
        v.add("likesList", likes);
        v.add("driver_ride_requests", rideRequests(r -> postId.equals(refId(r, "driver_post"))));
        v.add("rider_ride_requests", rideRequests(r -> postId.equals(refId(r, "rider_post"))));
        // The age comes from the stored _millis; a post without it counts as just created.
        long created = l(post, "_millis", System.currentTimeMillis());
        v.addProperty("created_seconds_ago", (System.currentTimeMillis() - created) / 1000);
        JsonObject viewer = userOrNull(viewerId);
        // Example: a post created 600 s ago is locked for 3000 more seconds. The timer is set only
        // for a known viewer who is not the owner, not Pro and has no ALL unlock, and only while
        // it is positive.
        long lockedFor = LOCK_SECONDS - (System.currentTimeMillis() - created) / 1000;
        if (viewer != null && !owner.equals(viewerId) && !b(o(viewer, "info"), "is_pro_account") && !b(unlocks(viewerId, postId), "ALL") && lockedFor > 0) {
            v.addProperty("blocked_timer_sec", lockedFor);
        }
        for (JsonObject pr : parentRoutesAlong(route)) {
            // Finds the owner's first active membership among the master routes the post's route
            // runs along.
            JsonObject umr = db.first("user_master_routes", u -> owner.equals(refId(u, "user"))
                    && s(pr, "master_route").equals(s(u, "master_route")) && "ACTIVE".equals(s(u, "status")));
            if (umr != null) {
                v.add("umr", obj("id", id(umr), "notification_level", s(umr, "notification_level"), "status", s(umr, "status")));
                break;
            }
        }
        // For posts with an _angel user, the viewer's unlocks for this post decide which parts of
        // the notes, link and phone are shown.
        if (s(post, "_angel") != null) {
            JsonObject unlocked = unlocks(viewerId, postId);
            boolean all = b(unlocked, "ALL") || owner.equals(viewerId);
            child(v, "info").add("angel_user", publicUser(s(post, "_angel"))); // the app reads the angel from the post's info
            String notes = s(post, "notes");
            if (!all && notes != null) { // the notes may hold the link and phone that are sold
                // Digits are masked first, then URLs: "call 555 1234" becomes "call *** ****", and
                // a URL becomes "***" as a whole.
                v.addProperty("notes", notes.replaceAll("\\d", "*").replaceAll("https?://\\S+", "***"));
            }
            // masked_notes holds the notes as this viewer sees them, masked or not.
            v.addProperty("masked_notes", s(v, "notes"));
            v.addProperty("unblock_link", all || b(unlocked, "LINK"));
            v.addProperty("unblock_phone_number", all || b(unlocked, "PHONE_NUMBER"));
            // Without the matching unlock, the source link and phone fields are removed rather
            // than masked.
            if (!all && !b(unlocked, "LINK")) {
                v.remove("post_source_url");
            }
            if (!all && !b(unlocked, "PHONE_NUMBER")) {
                v.remove("phone");
            }
        }
        // Any user references still left in the view become public user views.
        return (JsonObject) expand(v);
    }

    JsonArray postViews(List<JsonObject> posts, String viewerId) {
        JsonArray views = new JsonArray();
        for (JsonObject post : posts) {
            views.add(postView(post, viewerId));
        }
        return views;
    }

    JsonObject unlocks(String userId, String postId) {
        JsonObject u = userOrNull(userId);
        // Gives null when the user has no entry for that post and an empty object for an unknown
        // user; b() reads both as not unlocked. child() adds an empty _unlocked object to the
        // stored user when it is missing.
        return u == null ? new JsonObject() : o(child(u, "_unlocked"), postId);
    }

    JsonArray rideRequests(java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonObject r : db.find("ride_requests", which)) {
            list.add(rideRequestView(r));
        }
        return list;
    }

    JsonObject rideRequestView(JsonObject r) {
        return (JsonObject) expand(clean(r));
    }

    // ---------------------------------------------------------------------- partners, friends

    /** Partner requests between the two users (either way round), newest last. */
    List<JsonObject> requestsBetween(String a, String b) {
        // A request counts whichever of the two users sent it.
        return db.find("partner_requests", r -> (a.equals(refId(r, "user")) && b.equals(refId(r, "friend")))
                || (b.equals(refId(r, "user")) && a.equals(refId(r, "friend"))));
    }

    boolean isPartner(String a, String b) {
        for (JsonObject r : requestsBetween(a, b)) {
            // Any confirmed request in either direction makes the two partners, whatever other
            // requests say.
            if ("Confirmed".equals(s(r, "status"))) {
                return true;
            }
        }
        return false;
    }

    List<String> partnerIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : db.find("partner_requests", r -> "Confirmed".equals(s(r, "status")))) {
            // The other user of a confirmed request, or null when this user is in neither role.
            String other = userId.equals(refId(r, "user")) ? refId(r, "friend") : userId.equals(refId(r, "friend")) ? refId(r, "user") : null;
            // Each partner is listed once, deleted users are left out, and the order follows the
            // requests.
            if (other != null && !ids.contains(other) && userOrNull(other) != null) {
                ids.add(other);
            }
        }
        return ids;
    }

    /** The user's Facebook friends who use the app. */
    List<JsonObject> facebookFriends(JsonObject user) {
        Set<String> friendFbIds = facebookFriendIds(s(user, "fb_id"));
        // Users are matched by fb_id among those not deleted.
        return db.find("users", u -> !b(u, "_deleted") && friendFbIds.contains(s(u, "fb_id")));
    }

    Set<String> facebookFriendIds(String fbId) {
        Set<String> ids = new HashSet<>();
        if (fbId != null) {
            for (JsonObject f : db.all("fb_friendships")) {
                // Friendship rows are undirected: the user's fb id may be in a or in b.
                if (fbId.equals(s(f, "a"))) {
                    ids.add(s(f, "b"));
                } else if (fbId.equals(s(f, "b"))) {
                    ids.add(s(f, "a"));
                }
            }
        }
        return ids;
    }

    /** BMFriend: the user fields a partner entry shows. */
    JsonObject friendView(String userId) {
        JsonObject u = publicUser(userId);
        JsonObject friend = new JsonObject();
        // Only these fields are taken from the public view; an unknown user gives just an id.
        for (String key : new String[]{"id", "fb_id", "first_name", "last_name", "full_name", "is_male", "image_url",
                "image_url_large", "image_url_medium", "image_url_small", "generalRatings"}) {
            if (u.has(key)) {
                friend.add(key, u.get(key));
            }
        }
        return friend;
    }

    JsonObject partnerRequestView(JsonObject r, String viewerId) {
        boolean mine = viewerId.equals(refId(r, "user"));
        String other = mine ? refId(r, "friend") : refId(r, "user");
        String status = s(r, "status");
        // A request the viewer received reads "Received". The user field is always the viewer.
        if ("Requested".equals(status) && !mine) {
            status = "Received";
        }
        JsonObject v = obj("id", number(id(r)), "user", publicUser(viewerId), "friend", publicUser(other), "status", status);
        JsonObject mr = db.get("master_routes", s(r, "master_route"));
        if (mr != null) {
            v.add("master_route", masterRouteView(mr));
        }
        return v;
    }

    /** A partner entry (BMUserPartner) of the viewer for a partner request between two users. */
    JsonObject userPartnerView(JsonObject r, String viewerId) {
        boolean mine = viewerId.equals(refId(r, "user"));
        String other = mine ? refId(r, "friend") : refId(r, "user");
        String status = s(r, "status");
        // "Requested" becomes Requested or Received depending on who sent it, "Confirmed" stays,
        // and every other status reads "Revoked".
        status = "Requested".equals(status) ? (mine ? "Requested" : "Received") : "Confirmed".equals(status) ? status : "Revoked";
        JsonObject viewer = db.get("users", viewerId), friend = db.get("users", other);
        // last_invited reads the _last_invited map by the viewer's id. my_friend says whether the
        // two users are Facebook friends.
        JsonObject v = obj("id", id(r), "status", status, "last_invited", b(o(r, "_last_invited"), viewerId),
                "my_friend", facebookFriendIds(s(viewer, "fb_id")).contains(s(friend, "fb_id")), "friend", friendView(other));
        JsonObject mr = db.get("master_routes", s(r, "master_route"));
        if (mr != null) {
            JsonObject mrView = masterRouteView(mr);
            v.add("master_route", mrView);
            v.addProperty("a_name", s(o(mrView, "parent_location_1"), "address"));
            v.addProperty("b_name", s(o(mrView, "parent_location_2"), "address"));
        }
        return v;
    }

    // ------------------------------------------------------------------------------------- chat

    /** The conversation's chat messages (control messages such as SEEN / TYPING left out). */
    List<JsonObject> messagesOf(String conversationId) {
        // Control messages carry a message_type; chat messages have none.
        return db.find("messages", m -> conversationId.equals(s(m, "conversation_id")) && s(m, "message_type") == null);
    }

    static long readMark(JsonObject conversation, String userId, String key) {
        // Reads _reads.<userId>.<key>, which is 0 when never marked.
        return l(o(o(conversation, "_reads"), userId), key, 0);
    }

    int unseenMessages(JsonObject conversation, String userId) {
        long read = readMark(conversation, userId, "last_read_at");
        int unseen = 0;
        for (JsonObject m : messagesOf(id(conversation))) {
            // Only other users' messages newer than the read mark count. A message without _millis
            // reads as 0 and never counts.
            if (!userId.equals(refId(m, "sender")) && l(m, "_millis", 0) > read) {
                unseen++;
            }
        }
        return unseen;
    }

    // ------------------------------------------------------------------------------ Google sign-in

    /** A setting as the Google sign-in stand-in reads it: system property, else environment variable. */
    static String setting(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            // The environment name is the setting in upper case with dots as underscores, so
            // gms.account.id becomes GMS_ACCOUNT_ID. An empty value counts as unset.
            value = System.getenv(name.toUpperCase(java.util.Locale.US).replace('.', '_'));
        }
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * The Google account behind an access token: one a test added, or the account of the Google
     * sign-in stand-in's settings when the token is its gms.token. Null for any other token.
     */
    JsonObject googleAccount(String token) {
        // Accounts added to google_accounts under the token come first.
        JsonObject added = token == null ? null : db.get("google_accounts", token);
        if (added != null) {
            return o(added, "account");
        }
        String email = setting("gms.account");
        // With no configured account email, or for any other token, there is no account.
        if (token == null || !token.equals(setting("gms.token")) || email == null) {
            return null;
        }
        // The int hash is widened to long before Math.abs, so even Integer.MIN_VALUE gives a
        // positive offset. The same email always gives the same id.
        String id = setting("gms.account.id") != null ? setting("gms.account.id")
                : String.valueOf(100000000000000000L + Math.abs((long) email.hashCode()));
        return obj("id", id, "email", email, "name", setting("gms.account.name"), "picture", setting("gms.account.photo"), "token", token);
    }

    static JsonElement parse(String json) {
        // Malformed text makes Gson throw a JsonParseException subtype.
        return new JsonParser().parse(json);
    }
}
