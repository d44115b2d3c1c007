// Part of the replacement for the app's server, used for local runs and tests: logins (Facebook,
// Google, guest), devices, the user and profile, Pro accounts, the support account, ratings, friends
// and referrals, saved locations and feedback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Serves the user endpoints by binding each path in routes() to a handler that reads the request's
 * JSON, query or path values, looks up or changes rows of the shared store in place, and answers
 * with a JSON object built by obj, so every change stays visible to later requests. The
 * constructor first stores a user row with id 1. A social login reuses the undeleted user already
 * holding that network and id; if none matches, it attaches the login to the registered user named
 * in the request, or else makes a new user, and copies sent profile fields over only for a new
 * user or where a field is missing. Deleting a user only flags the row "_deleted", marks its posts
 * deleted and sets its routes INACTIVE, and most lookups then skip it. Ratings, referrals,
 * locations and feedback are kept as rows of their own kinds that point back to users by
 * reference.
 */
final class UsersApi extends Api {
    UsersApi(BeepMeServer server) {
        super(server);
        // the support account, under the id the app's "contact us" asks for (SupportUtil)
        db.put("users", obj("id", 1, "first_name", "Support", "last_name", "Team", "is_registered", true, "created_time", now(),
                "social_networks", new JsonArray(), "info", obj("id", "1", "credit", 0, "beepcoin", 0, "points", 0,
                        "is_pro_account", false, "is_mobile_chat_user", true)));
    }

    @Override
    void routes(Router r) {
        r.post("api/v4/facebook/login", req -> login(req, "Facebook"));
        r.post("api/v4/google/login", req -> login(req, "Google"));
        r.post("api/v4/guest/login", this::guestLogin);
        r.post("api/v4/user/update_token", this::updateToken);
        r.post("api/v4/gcm/android/register", this::registerDevice);
        r.post("api/v4/user/{id}/application_open", this::applicationOpen);
        r.get("api/v4/version/{version_code}", this::version);
        r.post("api/v4/user", this::updateUser);
        r.post("api/v4/user/phone", this::updatePhone);
        r.delete("api/v4/user/{id}/reset_phone", this::resetPhone);
        r.post("api/v4/user/{user_id}/update_image", this::updateImage);
        r.post("api/v4/delete/user/{user_id}", this::deleteUser);
        r.get("api/v4/user/{id}", req -> obj("user", publicUser(id(user(req.p("id"))))));
        r.get("api/v4/user/{id}/actions", req -> obj("user", userView(user(req.p("id")), false)));
        r.get("api/v4/user_status/{id}", this::userStatus);
        r.get("api/v4/user/{user_id}/pro_account", this::proAccount);
        r.post("api/v4/user/{user_id}/fb_id", this::originalFacebookId);
        r.get("api/v4/user/{ratedUser}/profile/for/{userId}", this::profile);
        r.get("api/v4/user_activities/{id}", this::activities);
        r.get("api/v4/user/{id}/social_ratings", this::ratingsLog);
        r.get("api/v4/user/{user_id}/community_leaders", this::communityLeaders);
        r.post("api/v4/social_ratings", this::rate);
        r.delete("api/v4/user/{my_id}/for/{rated_user_id}/social_ratings/delete_all", this::deleteRatings);
        r.get("api/v4/user/{id}/unrated_partners", this::unratedPartners);
        r.get("api/v4/user/{id}/rated_fb_friends", this::ratedFacebookFriends);
        r.get("api/v4/user/{id}/fb_friends", this::facebookFriends);
        r.get("api/v4/user/{id}/referred_users", this::referredUsers);
        r.post("api/v4/user_installed", this::installed);
        r.post("api/v4/user_installed_update", this::installedUpdate);
        r.get("api/v4/user/{id}/locations", req -> obj("locations", locations(user(req.p("id")))));
        r.post("api/v4/user/{id}/locations", this::saveLocations);
        r.delete("api/v4/user/{id}/locations/{location_id}", this::deleteLocation);
        r.post("api/v4/feedback/user/{userId}", this::feedback);
    }

    // ------------------------------------------------------------------------------------ login

    /** Login by social id: returns the user of that login, or makes one; the guest stays a guest. */
    private Object login(Req req, String network) {
        JsonObject sent = req.json();
        String socialId = s(sent, "social_network_id");
        String token = s(sent, "social_network_token");
        JsonObject account = null;
        if ("Google".equals(network)) {
            account = googleAccount(token);
            if (account == null) {
                throw new Router.HttpError(401, "Google token not valid");
            }
            socialId = s(account, "id");
        }
        if (socialId == null) {
            throw new Router.HttpError(400, "social_network_id missing");
        }
        String social = socialId;
        JsonObject u = db.first("users", x -> !b(x, "_deleted") && socialNetwork(x, network, social) != null);
        boolean isNew = u == null;
        JsonObject linking = isNew ? userOrNull(refId(sent, "user")) : null; // a signed-in user adding this login
        if (linking != null && b(linking, "is_registered")) {
            u = linking;
            isNew = false;
        } else if (isNew) {
            JsonObject guest = userOrNull(s(sent, "guest_user_id"));
            u = newUser();
            if (guest != null && b(guest, "_guest")) {
                guest.addProperty("_account", id(u)); // the account made from this install, for its referral
            }
        }
        JsonObject profile = new JsonObject();
        merge(profile, o(sent, "user"), "id", "info", "social_networks", "generalRatings", "action_counters", "newUser", "created_time", "fb_token");
        for (Map.Entry<String, com.google.gson.JsonElement> field : profile.entrySet()) {
            if (isNew || !u.has(field.getKey())) {
                u.add(field.getKey(), field.getValue()); // a known user keeps what the server holds
            }
        }
        String email = account != null ? s(account, "email") : s(sent, "primary_email");
        if (email != null && s(u, "email") == null) {
            u.addProperty("email", email);
        }
        String image = account != null && s(account, "picture") != null ? s(account, "picture") : s(sent, "image_url");
        if (image != null && s(u, "image_url") == null) {
            setImage(u, image);
        }
        if (account != null && s(u, "first_name") == null && s(account, "name") != null) {
            String name = s(account, "name");
            u.addProperty("first_name", name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name);
            u.addProperty("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
        }
        if ("Facebook".equals(network)) {
            if (socialId.matches("\\d+")) {
                u.addProperty("fb_id", Long.parseLong(socialId));
            }
            u.addProperty("fb_token", token);
            db.put("fb_profiles", obj("id", socialId, "text", name(u), "photo", s(u, "image_url"), "path", "/profile.php?id=" + socialId));
        }
        String locale = s(sent, "force_locale") != null ? s(sent, "force_locale") : s(sent, "recommend_locale");
        if (locale != null && s(u, "locale") == null) {
            u.addProperty("locale", locale); // the device language when none was chosen
        }
        JsonObject sn = socialNetwork(u, network, socialId);
        if (sn == null) {
            sn = obj("id", u.get("id").getAsString() + "-" + network.toLowerCase(), "social_network", network,
                    "social_network_id", socialId, "user", ref(id(u)), "created_time", now());
            u.getAsJsonArray("social_networks").add(sn);
            JsonObject bonus = u == linking ? db.first("bonuses", x -> ("bonus_connect_with_" + network.toLowerCase()).equals(s(x, "bonus_name"))) : null;
            if (bonus != null) {
                awardBonus(u, bonus, "connected " + network); // the app adds the bonus coins itself
            }
        }
        sn.addProperty("social_network_token", token);
        sn.addProperty("primary_email", email);
        sn.addProperty("image_url", image);
        sn.addProperty("social_network_username", s(sent, "social_network_username"));
        sn.addProperty("updated_time", now());
        u.addProperty("is_registered", true);
        u.addProperty("newUser", isNew);
        return obj("user", userView(u, true));
    }

    static JsonObject socialNetwork(JsonObject u, String network, String socialId) {
        for (JsonObject sn : objects(u.get("social_networks"))) {
            if (network.equals(s(sn, "social_network")) && (socialId == null || socialId.equals(s(sn, "social_network_id")))) {
                return sn;
            }
        }
        return null;
    }

    static void setImage(JsonObject u, String image) {
        u.addProperty("image_url", image);
        u.addProperty("image_url_large", image);
        u.addProperty("image_url_medium", image);
        u.addProperty("image_url_small", image);
    }

    private Object guestLogin(Req req) {
        JsonObject sent = req.json();
        String uuid = s(sent, "uuid");
        if (uuid == null) {
            throw new Router.HttpError(400, "uuid missing");
        }
        JsonObject u = db.first("users", x -> b(x, "_guest") && uuid.equals(s(x, "_uuid")) && !b(x, "_deleted"));
        if (u == null) {
            u = newUser();
            u.addProperty("_guest", true);
            u.addProperty("_uuid", uuid);
            u.addProperty("is_registered", false);
            u.addProperty("locale", s(sent, "force_locale"));
            u.getAsJsonArray("social_networks").add(obj("id", id(u) + "-guest", "social_network", "Guest",
                    "social_network_id", uuid, "user", ref(id(u)), "created_time", now()));
        } else {
            u.addProperty("newUser", false);
        }
        return obj("user", userView(u, true));
    }

    private Object updateToken(Req req) {
        JsonObject sent = req.json();
        JsonObject u = user(refId(sent, "user"));
        String network = s(sent, "social_network") == null ? "Facebook" : s(sent, "social_network");
        JsonObject sn = socialNetwork(u, network, null);
        if (sn == null) {
            throw notFound(network + " login of user " + id(u));
        }
        sn.addProperty("social_network_token", s(sent, "social_network_token"));
        sn.addProperty("updated_time", now());
        if ("Facebook".equals(network)) {
            u.addProperty("fb_token", s(sent, "social_network_token"));
        }
        return obj("social_network", clean(sn));
    }

    private Object registerDevice(Req req) {
        JsonObject sent = clean(req.json());
        String uuid = s(sent, "uuid");
        JsonObject device = uuid == null ? null : db.first("devices", x -> uuid.equals(s(x, "uuid")));
        if (device == null) {
            device = db.insert("devices", new JsonObject());
        }
        merge(device, sent, "id");
        device.addProperty("updated_time", now());
        return obj("status", "ok");
    }

    private Object applicationOpen(Req req) {
        JsonObject u = user(req.p("id"));
        u.addProperty("_opens", l(u, "_opens", 0) + 1);
        u.addProperty("_last_open", now());
        u.add("_client", copy(req.json()));
        return obj("status", "ok");
    }

    private Object version(Req req) {
        int code = Integer.parseInt(req.p("version_code"));
        long min = 0, latest = code;
        for (JsonObject setting : db.all("settings")) {
            if ("min_version_code".equals(s(setting, "settingKey"))) {
                min = l(setting, "settingValue", 0);
            } else if ("latest_version_code".equals(s(setting, "settingKey"))) {
                latest = l(setting, "settingValue", code);
            }
        }
        return obj("supported", code >= min, "should_update", code < latest);
    }

    // ------------------------------------------------------------------------------------- user

    private Object updateUser(Req req) {
        JsonObject sent = req.json();
        JsonObject u = user(id(sent));
        merge(u, sent, "id", "info", "social_networks", "generalRatings", "action_counters", "newUser", "created_time");
        return obj("user", userView(u, true));
    }

    private Object updatePhone(Req req) {
        JsonObject sent = req.json();
        JsonObject u = user(id(sent));
        merge(u, sent, "id", "info", "social_networks", "generalRatings", "action_counters", "newUser", "created_time");
        boolean verified = req.qb("is_phone_verified");
        JsonObject info = child(u, "info");
        JsonObject bonus = db.first("bonuses", x -> "PHONE".equals(s(x, "source")));
        JsonObject paid = null;
        boolean award = verified && !b(info, "is_phone_verified") && bonus != null;
        info.addProperty("is_phone_verified", verified || b(info, "is_phone_verified"));
        JsonObject view = userView(u, true); // the user before the bonus: the app adds the bonus coins itself
        if (award) {
            paid = awardBonus(u, bonus, "phone verified");
        }
        if (paid == null) {
            paid = bonus == null ? obj("coins", 0, "karma", 0, "points", 0) : bonusView(bonus, u);
            paid.addProperty("coins", 0);
            paid.addProperty("karma", 0);
        }
        return obj("user", view, "bonus", paid);
    }

    private Object resetPhone(Req req) {
        JsonObject u = user(req.p("id"));
        u.remove("phone");
        u.remove("phone_country_code");
        child(u, "info").addProperty("is_phone_verified", false);
        return obj("user", userView(u, true));
    }

    private Object updateImage(Req req) {
        JsonObject u = user(req.p("user_id"));
        if (req.f("image_url") == null) {
            throw new Router.HttpError(400, "image_url missing");
        }
        setImage(u, req.f("image_url"));
        return obj("user", userView(u, true));
    }

    /** The account goes: its posts are deleted and it leaves its routes. */
    private Object deleteUser(Req req) {
        JsonObject u = user(req.p("user_id"));
        String id = id(u);
        for (JsonObject post : db.find("posts", p -> id.equals(refId(p, "user")))) {
            post.addProperty("privacy_policy", PRIVACY_DELETED);
        }
        for (JsonObject umr : db.find("user_master_routes", x -> id.equals(refId(x, "user")))) {
            umr.addProperty("status", "INACTIVE");
        }
        JsonObject view = userView(u, true);
        u.addProperty("_deleted", true);
        return obj("user", view);
    }

    private Object userStatus(Req req) {
        String id = id(user(req.p("id")));
        int unreadConversations = 0;
        for (JsonObject c : db.find("conversations", c -> objects(c.get("participants")).stream().anyMatch(p -> id.equals(id(p))))) {
            unreadConversations += unseenMessages(c, id) > 0 ? 1 : 0;
        }
        List<JsonObject> posts = db.find("posts", p -> id.equals(refId(p, "user")));
        JsonObject last = posts.isEmpty() ? null : posts.get(posts.size() - 1);
        return obj("user_status", obj(
                "unseen_notifications", db.find("notifications", n -> id.equals(s(n, "user_id")) && !b(n, "seen")).size(),
                "unread_conversations", unreadConversations,
                "partner_requests", db.find("partner_requests", p -> id.equals(refId(p, "friend")) && "Requested".equals(s(p, "status"))).size(),
                "last_post_privacy", last == null ? null : String.valueOf(privacy(last))));
    }

    /** Pro only with an approved subscription purchase of the user (CoinsApi.validatePurchase). */
    private Object proAccount(Req req) {
        JsonObject u = user(req.p("user_id"));
        if (req.qb("is_pro") && db.first("purchases", x -> id(u).equals(refId(x, "user")) && "subs".equals(s(x, "item_type"))
                && b(x, "is_approved")) == null) {
            throw new Router.HttpError(402, "no paid subscription of user " + id(u));
        }
        child(u, "info").addProperty("is_pro_account", req.qb("is_pro"));
        u.addProperty("_pro_type", req.q("type"));
        return obj("user", userView(u, true));
    }

    private Object originalFacebookId(Req req) {
        JsonObject u = user(req.p("user_id"));
        String fbId = req.q("o_fb_id");
        if (fbId == null || !fbId.matches("\\d+")) {
            throw new Router.HttpError(400, "o_fb_id must be a number");
        }
        u.addProperty("original_fb_id", Long.parseLong(fbId));
        return obj("status", "ok");
    }

    // ---------------------------------------------------------------------------------- profile

    private JsonObject userRatings(String viewerId, String otherId) {
        JsonArray personal = new JsonArray();
        for (JsonObject r : ratingsOf(otherId)) {
            if (viewerId.equals(refId(r, "rating_user"))) {
                personal.add(ratingView(r));
            }
        }
        List<JsonObject> relation = requestsBetween(viewerId, otherId);
        return obj("user", publicUser(viewerId), "otherUser", publicUser(otherId), "personal_ratings", personal,
                "ratings", ratingSummary(otherId),
                "relation", relation.isEmpty() ? new JsonObject() : partnerRequestView(relation.get(relation.size() - 1), viewerId)); // the app reads one always
    }

    private Object profile(Req req) {
        String rated = id(user(req.p("ratedUser")));
        String viewer = req.p("userId");
        return obj("profile", userRatings(viewer, rated), "partnersCount", partnerIds(rated).size(),
                "activityCount", db.find("activities", a -> rated.equals(s(a, "user_id"))).size(),
                "ratingsCount", ratingsOf(rated).size());
    }

    private Object activities(Req req) {
        String id = id(user(req.p("id")));
        String viewer = req.q("my_user_id");
        List<JsonObject> all = db.find("activities", a -> id.equals(s(a, "user_id")));
        java.util.Collections.reverse(all);
        int offset = req.qi("offset", 0);
        JsonArray list = new JsonArray();
        for (JsonObject a : page(all, offset, req.qi("limit", 20))) {
            JsonObject v = clean(a);
            JsonObject data = o(v, "data");
            JsonObject post = db.get("posts", refId(data, "post"));
            if (post != null) {
                if (!visible(post, viewer)) {
                    continue;
                }
                data.add("post", postView(post, viewer));
            }
            JsonObject mr = db.get("master_routes", refId(data, "master_route"));
            if (mr != null) {
                data.add("master_route", masterRouteView(mr));
            }
            list.add(expand(v));
        }
        return obj("activities", list, "next_offset", Math.min(all.size(), offset + req.qi("limit", 20)));
    }

    /** The user's ratings, one list per rating user. */
    private Object ratingsLog(Req req) {
        String id = id(user(req.p("id")));
        Map<String, JsonArray> byRater = new java.util.LinkedHashMap<>();
        for (JsonObject r : ratingsOf(id)) {
            byRater.computeIfAbsent(refId(r, "rating_user"), k -> new JsonArray()).add(ratingView(r));
        }
        return obj("social_ratings", new ArrayList<>(byRater.values()));
    }

    private JsonObject leader(JsonObject u, String type) {
        String id = id(u);
        List<JsonObject> log = db.find("coin_log", c -> id.equals(s(c, "user_id")) && l(c, "coins", 0) > 0);
        JsonObject last = log.isEmpty() ? null : log.get(log.size() - 1);
        return obj("user", userView(u, false), "user_type", type, "beepcoins", l(o(u, "info"), "beepcoin", 0),
                "coin_earned_last_activity", last == null ? 0 : l(last, "coins", 0),
                "last_coins_activity", last == null ? null : s(last, "reason"));
    }

    private Object communityLeaders(Req req) {
        JsonObject me = user(req.p("user_id"));
        Comparator<JsonObject> byCoins = Comparator.comparingLong(u -> -l(o(u, "info"), "beepcoin", 0));
        List<JsonObject> everyone = db.find("users", u -> !b(u, "_deleted") && !b(u, "_guest"));
        everyone.sort(byCoins);
        List<JsonObject> friends = new ArrayList<>(facebookFriends(me));
        for (String partner : partnerIds(id(me))) {
            if (!friends.contains(db.get("users", partner))) {
                friends.add(db.get("users", partner));
            }
        }
        friends.add(me);
        friends.sort(byCoins);
        List<JsonObject> log = db.find("coin_log", c -> l(c, "coins", 0) > 0);
        java.util.Collections.reverse(log);
        List<JsonObject> recent = new ArrayList<>();
        for (JsonObject entry : log) {
            JsonObject u = userOrNull(s(entry, "user_id"));
            if (u != null && !recent.contains(u)) {
                recent.add(u);
            }
        }
        JsonArray top = new JsonArray(), ofFriends = new JsonArray(), ofRecent = new JsonArray();
        for (JsonObject u : page(everyone, 0, 10)) {
            top.add(leader(u, "top"));
        }
        for (JsonObject u : page(friends, 0, 10)) {
            // the types the app names a friend by (FriendsLeadersTabUserItem)
            ofFriends.add(leader(u, u == me ? "friend" : partnerIds(id(me)).contains(id(u)) ? "PARTNER" : "FB_FRIEND"));
        }
        for (JsonObject u : page(recent, 0, 10)) {
            ofRecent.add(leader(u, "recent"));
        }
        return obj("top_leaders", top, "friends_leaders", ofFriends, "recent_activities", ofRecent);
    }

    // ---------------------------------------------------------------------------------- ratings

    /** Keeps each rating (one per rating user, rated user and category) and tells the rated user. */
    private Object rate(Req req) {
        Map<String, JsonArray> batches = new java.util.LinkedHashMap<>();
        for (JsonObject sent : objects(req.body)) {
            String rater = id(user(refId(sent, "rating_user"))), rated = id(user(refId(sent, "rated_user")));
            String category = s(sent, "category");
            JsonObject rating = db.first("ratings", r -> rater.equals(refId(r, "rating_user")) && rated.equals(refId(r, "rated_user"))
                    && String.valueOf(category).equals(s(r, "category")));
            if (rating == null) {
                rating = db.insert("ratings", obj("rating_user", ref(rater), "rated_user", ref(rated), "category", category));
            }
            rating.addProperty("positive_points", l(sent, "positive_points", 0));
            rating.addProperty("negative_points", l(sent, "negative_points", 0));
            rating.addProperty("comment", s(sent, "comment"));
            rating.addProperty("rated_at", now());
            batches.computeIfAbsent(rater + ":" + rated, k -> new JsonArray()).add(ratingView(rating));
        }
        for (Map.Entry<String, JsonArray> batch : batches.entrySet()) {
            String rater = batch.getKey().split(":")[0], rated = batch.getKey().split(":")[1];
            countAction(rater, "rating");
            activity(rater, "rate", obj("rating_user", ref(rater), "rated_user", ref(rated), "social_rating_list", batch.getValue()));
            notify(rated, "social-rating", name(user(rater)) + " rated you", about(user(rater)));
        }
        return obj("status", "ok");
    }

    private Object deleteRatings(Req req) {
        String me = req.p("my_id"), rated = id(user(req.p("rated_user_id")));
        for (JsonObject r : ratingsOf(rated)) {
            if (me.equals(refId(r, "rating_user"))) {
                db.remove("ratings", id(r));
            }
        }
        return userRatings(me, rated);
    }

    private Object unratedPartners(Req req) {
        String me = id(user(req.p("id")));
        String only = req.q("partner");
        List<JsonObject> unrated = new ArrayList<>();
        for (String partner : partnerIds(me)) {
            boolean rated = ratingsOf(partner).stream().anyMatch(r -> me.equals(refId(r, "rating_user")));
            if (!rated && (only == null || only.isEmpty() || only.equals(partner))) {
                unrated.add(userRatings(me, partner));
            }
        }
        return obj("unrated_partners", page(unrated, req.qi("offset", 0), req.qi("limit", 20)));
    }

    /** The user's Facebook friends to rate (RatingCarouselActivity), each with the ratings they have so far, if any. */
    private Object ratedFacebookFriends(Req req) {
        JsonObject me = user(req.p("id"));
        List<String> partners = partnerIds(id(me));
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject friend : facebookFriends(me)) {
            if (!(req.qb("exclude_partners") && partners.contains(id(friend)))) {
                friends.add(userRatings(id(me), id(friend)));
            }
        }
        return obj("friends", page(friends, req.qi("offset", 0), req.qi("limit", 20)));
    }

    private Object facebookFriends(Req req) {
        JsonObject me = user(req.p("id"));
        List<String> partners = partnerIds(id(me));
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject friend : facebookFriends(me)) {
            if (!(req.qb("exclude_partners") && partners.contains(id(friend)))) {
                friends.add(userView(friend, false));
            }
        }
        return obj("friends", page(friends, req.qi("offset", 0), req.qi("limit", 1000)));
    }

    private Object referredUsers(Req req) {
        String me = id(user(req.p("id")));
        List<JsonObject> referred = new ArrayList<>();
        for (JsonObject referral : db.find("referrals", x -> me.equals(refId(x, "referral_user")))) {
            JsonObject u = userOrNull(refId(referral, "guest"));
            if (u != null && b(u, "_guest")) {
                u = userOrNull(s(u, "_account"));
            }
            if (u != null) {
                referred.add(userView(u, false));
            }
        }
        return obj("friends", referred);
    }

    // -------------------------------------------------------------------------------- referrals

    /** Keeps an install referral: the raw Play Store referrer, its utm fields and the referring user. */
    private Object installed(Req req) {
        JsonObject sent = req.json();
        String guest = refId(sent, "guest");
        JsonObject referral = guest == null ? null : db.first("referrals", x -> guest.equals(refId(x, "guest")));
        if (referral == null) {
            referral = db.insert("referrals", obj("guest", guest == null ? null : ref(guest), "created_time", now()));
        }
        merge(referral, sent, "id", "guest");
        String raw = s(sent, "raw");
        if (raw != null) {
            try {
                for (Map.Entry<String, List<String>> field : BeepMeServer.parseForm(raw).entrySet()) {
                    String key = field.getKey(), value = field.getValue().get(0);
                    if (key.startsWith("utm_") || key.equals("campaign_id")) {
                        referral.addProperty(key.equals("utm_campaign") ? "campaign_id" : key, value);
                    }
                    if ((key.equals("referral") || key.equals("referrer") || key.equals("utm_content")) && userOrNull(value) != null) {
                        referral.add("referral_user", ref(value));
                    }
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        linkAppRequest(referral);
        referral.addProperty("updated_time", now());
        return obj("user_installed_referral", expand(clean(referral)));
    }

    /** The update names the referral by its id, or by the guest id the app sends there. */
    private Object installedUpdate(Req req) {
        JsonObject sent = req.json();
        String id = id(sent);
        JsonObject referral = db.get("referrals", id);
        if (referral == null && id != null) {
            referral = db.first("referrals", x -> id.equals(refId(x, "guest")));
        }
        if (referral == null) {
            referral = db.insert("referrals", obj("guest", id == null ? null : ref(id), "created_time", now()));
        }
        merge(referral, sent, "id", "guest");
        linkAppRequest(referral);
        referral.addProperty("updated_time", now());
        return obj("user_installed_referral", expand(clean(referral)));
    }

    /** An install from a Facebook app request is referred by the user who sent the request. */
    private void linkAppRequest(JsonObject referral) {
        String requestId = s(o(referral, "app_request"), "id");
        if (requestId != null && !referral.has("referral_user")) {
            JsonObject request = db.first("fb_app_requests", x -> requestId.equals(s(x, "request_id")));
            if (request != null) {
                referral.add("referral_user", ref(s(request, "user_id")));
            }
        }
    }

    // -------------------------------------------------------------------------------- locations

    private JsonArray locations(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject location : db.find("user_locations", x -> id(u).equals(refId(x, "user")))) {
            list.add(expand(clean(location)));
        }
        return list;
    }

    private Object saveLocations(Req req) {
        JsonObject u = user(req.p("id"));
        for (JsonObject sent : objects(req.body)) {
            JsonObject location = db.get("user_locations", id(sent));
            if (location == null || !id(u).equals(refId(location, "user"))) {
                location = db.insert("user_locations", new JsonObject());
            }
            merge(location, sent, "id", "user");
            location.add("user", ref(id(u)));
        }
        return obj("locations", locations(u));
    }

    private Object deleteLocation(Req req) {
        JsonObject u = user(req.p("id"));
        JsonObject location = db.get("user_locations", req.p("location_id"));
        if (location == null || !id(u).equals(refId(location, "user"))) {
            throw notFound("location " + req.p("location_id"));
        }
        db.remove("user_locations", req.p("location_id"));
        return obj("status", "ok");
    }

    private Object feedback(Req req) {
        JsonObject u = user(req.p("userId"));
        JsonObject feedback = clean(req.json());
        feedback.add("user", ref(id(u)));
        feedback.addProperty("created_time", now());
        db.insert("feedback", feedback);
        return obj("status", "ok");
    }
}
