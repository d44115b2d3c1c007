// Part of the replacement for the app's server, used for local runs and tests: the server's catalogue
// (initial data: boosts, priced items, score actions and levels, settings, coin conversions,
// translations, bonuses, default notification settings), coins and karma, pending karma, bonuses,
// paid unlocks, coin exchange, purchase validation (refused unless a test marked the token paid),
// angels, Facebook groups, short URLs and the dev timeout.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Routes each endpoint to a handler that reads and changes rows in the shared db; the constructor
 * seeds the catalogue rows once, before any handler can run. Balance changes go through
 * changeBalance and bonus payouts through awardBonus, while per-user state sits in
 * underscore-prefixed fields of the user row, such as the per-post unlock flags under _unlocked
 * and the _angel mark. addAngelRide stores the angel's id in the post's _angel field, so angelPost
 * keeps that post locked for other users. unlockAngelPost then moves the price set in settings
 * from the buyer to that angel and reopens the view. Short links are numbered from db.next in base
 * 36, and decodeUrl looks them up again and counts each click.
 */
final class CoinsApi extends Api {
    CoinsApi(BeepMeServer server) {
        super(server);
        seedCatalogue();
    }

    @Override
    void routes(Router r) {
        r.get("api/v4/initial_data", this::initialData);
        r.post("api/v4/user/{user_id}/coins_n_credit_actions", this::coinsAndCredit);
        r.get("api/v4/user/{userId}/pending_credit", req -> obj("pending_credit", pendingCredit(user(req.p("userId")))));
        r.get("api/v4/user/{user_id}/credit_status", this::creditStatus);
        r.post("api/v4/user/{userId}/grant_credit", this::grantCredit);
        r.get("api/v4/user/{user_id}/bonuses", this::bonuses);
        r.post("api/v4/bonus", this::claimBonus);
        r.get("api/v4/user/{user_id}/bonus_to_pop", this::bonusToPop);
        r.post("api/v4/user/{user_id}/post/{post_id}/unblock", this::unblockPost);
        r.post("api/v4/conversion/user/{user_id}", this::exchangeCoins);
        r.post("api/v4/google/user/{user_id}/purchase", this::validatePurchase);
        r.post("api/v4/user/{user_id}/set_angel", this::setAngel);
        r.get("api/v4/user/{user_id}/angel_task", this::angelTask);
        r.get("api/v4/user/{user_id}/angel_task/{task_id}/matches", this::angelMatches);
        r.get("api/v4/user/{user_id}/post/{post_id}/angel_post", req -> obj("angel_post", angelPost(req.p("user_id"), req.p("post_id"))));
        r.post("api/v4/user/{user_id}/post/{post_id}/unlock_angel_post", this::unlockAngelPost);
        r.post("api/v4/user/{user_id}/user_groups", this::facebookGroups);
        r.post("api/v4/url_generator", req -> shortUrl(req.json(), null));
        r.post("api/v4/blog_shared_url", req -> shortUrl(req.json(), catalogue("blog_url")));
        r.post("api/v4/video_shared_url", req -> shortUrl(req.json(), catalogue("video_url")));
        r.get("api/v4/url_decoder", this::decodeUrl);
        r.get("api/v4/dev/timeout/{seconds}", this::timeout);
    }

    // -------------------------------------------------------------------------------- catalogue

    private void seedCatalogue() {
        // the boost types the app's booster list asks for (BoostUtil.getBoost)
        Object[][] boosts = {{"FACEBOOK", 150, 0}, {"ANGELS", 20, 5}, {"WIZARD", 1000, 40}, {"FRIENDS", 50, 0},
                {"COMMUNITY", 200, 15}, {"NETWORK", 500, 25}};
        for (Object[] b : boosts) {
            db.insert("boosts", obj("type", b[0], "reach", b[1], "cost", b[2]));
        }
        // bonus_add_phone_call is what the phone prompt promises (AddPhoneNumberDialogFragment): the PHONE bonus below;
        // bonus_invite_all_friends is offered again a day (minutes_interval) after it was claimed
        Object[][] items = {{"bonus_add_a_friend", "Add a friend", 2, 0, null, 0}, {"bonus_invite_all_friends", "Invite all friends", 10, 0, null, 1440},
                {"bonus_add_phone_call", "Add a phone number", 10, 0, null, 0}, {"buy_karma_1", "One karma point", 5, 1, null, 0},
                {"buy_karma_1_hrs", "Karma refill time", 7, 1, null, 60}, {"buy_karma_2", "Two karma points", 9, 2, null, 0},
                {"unlock_post_1", "Unlock a post", 2, 0, null, 0}, {"unlock_post_2", "Unlock a post and its phone", 4, 0, null, 0},
                {"buy_beep_coins_10", "10 coins", 10, 0, "buy_beep_coins_10", 0}, {"buy_beep_coins_100", "100 coins", 100, 0, "buy_beep_coins_100", 0},
                {"beepme_deal_20coins_4boosters_2hrskarma", "20 coins, 4 boosters, 2 hours karma", 20, 0, "beepme_deal_20coins_4boosters_2hrskarma", 0},
                // the boost carousel's Facebook row shows this prize; the app pays 3 coins for the share
                {"boost_request_share_post_via_facebook", "Share a ride on Facebook", 3, 0, null, 0}};
        for (Object[] i : items) {
            db.insert("action_details", obj("key", i[0], "description", i[1], "coins", i[2], "karma", i[3], "points", 0, "shares", 0,
                    "sku", i[4], "minutes_interval", i[5], "minutes_unlimited", 0));
            db.insert("item_translations", obj("item_key", i[0], "translation", i[1], "locale", "en"));
        }
        // the boost carousel's share rows show these when opened (BoostRequestCarouselItemsList reads them by these keys)
        String[][] shareTexts = {{"facebook_share_decription", "your Facebook friends"}, {"contacts_share_description", "your contacts"},
                {"whatsapp_share_description", "your WhatsApp chats"}, {"messenger_share_description", "your Messenger chats"}};
        for (String[] t : shareTexts) {
            db.insert("item_translations", obj("item_key", "boost_request_carousel_" + t[0] + "_driver",
                    "translation", "Show this ride to " + t[1] + ", so someone who needs a seat finds it", "locale", "en"));
            db.insert("item_translations", obj("item_key", "boost_request_carousel_" + t[0] + "_rider",
                    "translation", "Show this request to " + t[1] + ", so someone driving this way finds it", "locale", "en"));
        }
        // a new post's action is keyed as the app looks it up (Post.calculateScore): offer or search, public or partners;
        // a quota of -1 is unlimited, as the app reads it (ScoreAction.hasInfinityQuota)
        Object[][] actions = {{"post_offer_public", 10, -1, "Offer a ride"}, {"post_search_public", 10, -1, "Look for a ride"},
                {"post_offer_partners", 5, -1, "Offer a ride to partners"}, {"post_search_partners", 5, -1, "Look for a ride among partners"},
                {"comment", 2, -1, "Comment on a ride"}, {"like", 1, -1, "Like a ride"}, {"ride_request", 5, -1, "Ask to join a ride"},
                {"rating", 3, -1, "Rate a member"}, {"invite", 2, 50, "Invite a friend"}, {"join_route", 5, -1, "Join a group"},
                {"partner", 5, -1, "Add a partner"}};
        for (Object[] a : actions) {
            db.insert("score_actions", obj("action", a[0], "score", a[1], "quota", a[2], "title", a[3]));
        }
        Object[][] levels = {{"1", "Newbie", 0}, {"2", "Rider", 50}, {"3", "Carpooler", 200}, {"4", "Champion", 500}};
        for (Object[] level : levels) {
            db.put("score_levels", obj("id", Long.valueOf((String) level[0]), "level", level[0], "title", level[1], "threshold", level[2], "min_credit", KARMA_MAX));
        }
        Object[][] settings = {{"ad_setting_show_feedback", "true"}, {"ad_setting_use_custom_fb_app_invites_v3", "true"},
                {"min_version_code", "0"}, {"latest_version_code", "230"}, {"angel_price_link", "2"},
                {"angel_price_phone_number", "3"}, {"angel_price_all", "4"},
                {"blog_url", "https://www.app.example/blog"}, {"video_url", "https://www.app.example/video"}};
        for (Object[] s : settings) {
            db.insert("settings", obj("settingKey", s[0], "settingValue", s[1]));
        }
        db.insert("coin_conversions", obj("coins", 1000, "conversion_int", 10.0, "conversion_str", "$10", "currency", "USD",
                "country", "US", "discount_percent", 0));
        db.insert("coin_conversions", obj("coins", 2500, "conversion_int", 25.0, "conversion_str", "$25", "currency", "USD",
                "country", "US", "discount_percent", 0));
        // every bonus GetBonusCoinsDialogFragment handles is under FREE_COINS, the list it asks for; a bonus with no
        // hours_interval needs a max_num_of_times above 0, which the app (UserBonus.isCompleted) reads as open
        Object[][] bonuses = {{"FREE_COINS", "bonus_add_a_friend", 2, 0, 5, 0}, {"FREE_COINS", "bonus_connect_with_facebook", 5, 0, 1, 0},
                {"FREE_COINS", "bonus_connect_with_google", 5, 0, 1, 0},
                {"FREE_COINS", "bonus_like_beepme_on_facebook", 5, 0, 1, 0}, {"FREE_COINS", "bonus_rate_beepme_5_stars", 5, 0, 1, 0},
                {"FREE_COINS", "bonus_share_video", 3, 0, 1, 0}, {"FREE_COINS", "bonus_share_blog_post", 3, 0, 1, 0},
                {"FREE_COINS", "bonus_share_beepme", 3, 0, 0, 24}, {"FREE_COINS", "bonus_watch_video", 1, 0, 0, 1},
                {"FREE_COINS", "bonus_share_a_boosted_post", 3, 0, 0, 24}, {"FREE_COINS", "bonus_share_a_boosted_post_bonus_upon_join", 3, 0, 0, 24},
                {"FREE_COINS", "bonus_be_an_angel", 10, 0, 1, 0}, {"FREE_COINS", "bonus_angel_task", 5, 0, 0, 24},
                {"FREE_KARMA", "bonus_watch_video", 0, 1, 0, 1},
                {"FREE_KARMA", "bonus_share_a_boosted_post", 0, 1, 0, 24}, {"UNLOCK_POST", "bonus_share_a_boosted_post", 2, 0, 0, 24},
                {"ANGEL_POST", "bonus_be_an_angel", 10, 0, 1, 0}, {"PHONE", "bonus_add_phone_number", 10, 0, 1, 0}};
        String[][] texts = {{"bonus_add_a_friend", "Add a friend"}, {"bonus_connect_with_facebook", "Connect with Facebook"},
                {"bonus_connect_with_google", "Connect with Google"}, {"bonus_like_beepme_on_facebook", "Like us on Facebook"},
                {"bonus_rate_beepme_5_stars", "Rate the app 5 stars"}, {"bonus_share_video", "Share our video"},
                {"bonus_share_blog_post", "Share our blog post"}, {"bonus_share_beepme", "Share the app"},
                {"bonus_watch_video", "Watch a video"}, {"bonus_share_a_boosted_post", "Share a boosted ride"},
                {"bonus_share_a_boosted_post_bonus_upon_join", "Share a boosted ride, paid when someone joins"},
                {"bonus_be_an_angel", "Be a hitch angel"}, {"bonus_angel_task", "Do an angel task"},
                {"bonus_add_phone_number", "Add your phone number"}};
        java.util.Map<String, String> translations = new java.util.HashMap<>();
        for (String[] t : texts) {
            translations.put(t[0], t[1]);
        }
        int order = 0;
        for (Object[] b : bonuses) {
            db.insert("bonuses", obj("source", b[0], "bonus_name", b[1], "coins", b[2], "karma", b[3], "points", 0, "clicks", 0,
                    "max_num_of_times", b[4], "hours_interval", b[5], "version", 1, "bonus_order", ++order, "is_immediately", true,
                    "is_visible", true, "is_popup_visible", "FREE_COINS".equals(b[0]), "translation", translations.get((String) b[1])));
        }
        JsonObject channels = new JsonObject();
        for (String channel : new String[]{"beepme", "fb", "mobile", "email"}) {
            channels.add(channel, obj(
                    "critical", new ArrayList<>(java.util.Arrays.asList(ntf("Ride requests", "ride-request", false),
                            ntf("Chat messages", "chat-message", false))),
                    "community", new ArrayList<>(java.util.Arrays.asList(ntf("Partner requests", "partner-request", true),
                            ntf("Comments", "comment", true), ntf("Likes", "post-like", true))),
                    "activity", new ArrayList<>(java.util.Arrays.asList(ntf("New matches", "any-match", true),
                            ntf("Rides on your routes", "post-in-route", true), ntf("Rides for tomorrow", "rides-for-tomorrow", true)))));
        }
        db.put("notification_settings", obj("id", "defaults", "settings", channels));
    }

    private static JsonObject ntf(String title, String type, boolean editable) {
        return obj("title", title, "description", title, "selection", true, "is_editable", editable, "ntfType", type);
    }

    /** A value of the server's settings (the catalogue's "settings" list). */
    private String catalogue(String key) {
        JsonObject s = db.first("settings", x -> key.equals(s(x, "settingKey")));
        return s == null ? null : s(s, "settingValue");
    }

    private static JsonArray all(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(clean(row));
        }
        return list;
    }

    private Object initialData(Req req) {
        JsonObject u = userOrNull(req.q("user_id"));
        String language = u == null || s(u, "locale") == null ? null : s(u, "locale").toLowerCase();
        List<JsonObject> translations = db.find("item_translations", t -> language == null || language.startsWith(s(t, "locale")));
        if (translations.isEmpty()) {
            translations = db.find("item_translations", t -> "en".equals(s(t, "locale")));
        }
        return obj("boosters", all(db.all("boosts")), "items", all(db.all("action_details")), "actions", all(db.all("score_actions")),
                "levels", all(db.all("score_levels")), "settings", all(db.all("settings")),
                "coin_conversions", all(db.all("coin_conversions")), "item_translations", all(translations));
    }

    // ------------------------------------------------------------------------------ coins, karma

    private Object coinsAndCredit(Req req) {
        JsonObject u = user(req.p("user_id"));
        changeBalance(u, req.qi("add_coins", 0) - req.qi("reduce_coins", 0), req.qi("add_credits", 0) - req.qi("reduce_credits", 0),
                req.q("reason") == null ? "coins and karma" : req.q("reason"));
        return obj("user_info", userInfo(u));
    }

    private Object creditStatus(Req req) {
        JsonObject u = user(req.p("user_id"));
        grantDueCredit(u);
        return obj("pending_credit", pendingCredit(u));
    }

    private Object grantCredit(Req req) {
        JsonObject u = user(req.p("userId"));
        grantDueCredit(u);
        return obj("credit", l(o(u, "info"), "credit", 0));
    }

    // ---------------------------------------------------------------------------------- bonuses

    private Object bonuses(Req req) {
        JsonObject u = user(req.p("user_id"));
        JsonArray list = new JsonArray();
        for (JsonObject bonus : db.find("bonuses", x -> String.valueOf(req.q("source")).equals(s(x, "source")))) {
            list.add(bonusView(bonus, u));
        }
        return obj("user_bonuses", list);
    }

    /** The bonus is counted and paid to the user (refused, 409, when it is used up). */
    private Object claimBonus(Req req) {
        JsonObject sent = req.json();
        JsonObject u = user(refId(sent, "user"));
        JsonObject sentBonus = o(sent, "bonus");
        String source = s(sent, "source");
        JsonObject bonus = db.get("bonuses", id(sentBonus));
        if (bonus == null) {
            bonus = db.first("bonuses", x -> String.valueOf(s(sentBonus, "bonus_name")).equals(s(x, "bonus_name"))
                    && (source == null || source.equals(s(x, "source"))));
        }
        if (bonus == null) {
            throw notFound("bonus");
        }
        JsonObject paid = awardBonus(u, bonus, "bonus " + s(bonus, "bonus_name") + (s(sent, "additional_info") == null ? "" : " " + s(sent, "additional_info")));
        if (paid == null) {
            throw new Router.HttpError(409, "bonus " + s(bonus, "bonus_name") + " is used up");
        }
        return obj("user_bonus", paid);
    }

    /** The bonuses the user can still take (popup ones). */
    private Object bonusToPop(Req req) {
        JsonObject u = user(req.p("user_id"));
        JsonArray list = new JsonArray();
        for (JsonObject bonus : db.find("bonuses", x -> b(x, "is_popup_visible"))) {
            long max = l(bonus, "max_num_of_times", 0);
            if (max == 0 || l(o(u, "_bonus_times"), id(bonus), 0) < max) {
                list.add(bonusView(bonus, u));
            }
        }
        return obj("user_bonuses", list);
    }

    // ----------------------------------------------------------------------------------- unlocks

    private void unlock(JsonObject u, String postId, String type) {
        JsonObject unlocked = child(child(u, "_unlocked"), postId);
        unlocked.addProperty(type, true);
    }

    /** Opens the locked post for the user for coins_to_reduce coins. */
    private Object unblockPost(Req req) {
        JsonObject u = user(req.p("user_id"));
        JsonObject post = db.get("posts", req.p("post_id"));
        if (post == null || !visible(post, id(u))) {
            throw notFound("post " + req.p("post_id"));
        }
        changeBalance(u, -req.qi("coins_to_reduce", 0), 0, "unlock post " + id(post));
        unlock(u, id(post), "ALL");
        return obj("status", "ok");
    }

    /** Keeps the request to pay the user's coins out (PayPal); the coins are taken now. */
    private Object exchangeCoins(Req req) {
        JsonObject u = user(req.p("user_id"));
        JsonObject sent = req.json();
        JsonObject conversion = db.get("coin_conversions", refId(sent, "coin_conversion"));
        if (conversion == null) {
            throw notFound("coin conversion");
        }
        if (s(sent, "paypal_email") == null) {
            throw new Router.HttpError(400, "paypal_email missing");
        }
        changeBalance(u, -l(conversion, "coins", 0), 0, "coin exchange");
        db.insert("coin_exchanges", obj("user", ref(id(u)), "coin_conversion", clean(conversion), "paypal_email", s(sent, "paypal_email"),
                "status", "PENDING", "created_time", now()));
        return obj("status", "ok");
    }

    /**
     * Approved only when a test marked the purchase token paid (BeepMeServer.markPaid); an approved
     * purchase pays its item (by sku) once.
     */
    private Object validatePurchase(Req req) {
        JsonObject u = user(req.p("user_id"));
        JsonObject sent = req.json();
        String token = s(sent, "purchase_token");
        JsonObject purchase = token == null ? null : db.first("purchases", x -> token.equals(s(x, "purchase_token")));
        if (purchase == null) {
            purchase = db.insert("purchases", obj("user", ref(id(u)), "created_time", now()));
        }
        merge(purchase, sent, "id", "user", "is_approved", "is_google_confirmed");
        boolean paid = token != null && server.paidTokens.contains(token);
        purchase.addProperty("is_approved", paid);
        purchase.addProperty("is_google_confirmed", paid);
        if (paid && !b(purchase, "_credited")) {
            JsonObject item = db.first("action_details", x -> String.valueOf(s(sent, "product_id")).equals(s(x, "sku")));
            if (item != null) {
                changeBalance(u, l(item, "coins", 0), l(item, "karma", 0), "purchase " + s(item, "sku"));
            }
            purchase.addProperty("_credited", true);
        }
        JsonObject v = clean(purchase);
        v.addProperty("id", id(purchase));
        return obj("user_google_purchase", expand(v));
    }

    // ------------------------------------------------------------------------------------ angels

    private Object setAngel(Req req) {
        JsonObject u = user(req.p("user_id"));
        u.addProperty("_angel", true);
        u.addProperty("_angel_mobile", req.qb("is_mobile"));
        // the app claims no bonus for becoming an angel (it only closes its spinner): the server counts and pays it
        JsonObject bonus = db.first("bonuses", x -> "FREE_COINS".equals(s(x, "source")) && "bonus_be_an_angel".equals(s(x, "bonus_name")));
        if (bonus != null) {
            awardBonus(u, bonus, "bonus bonus_be_an_angel");
        }
        return obj("status", "ok");
    }

    /**
     * The angel's next task: share the newest active ride of someone else on the angel's routes
     * (not given before) in a Facebook group the angel is a member of, else in a group the server knows
     * (whose page asks the angel to join it). The group links name the angel as the page's viewer.
     */
    private Object angelTask(Req req) {
        JsonObject u = user(req.p("user_id"));
        String userId = id(u);
        List<String> given = new ArrayList<>();
        for (JsonObject task : db.find("angel_tasks", t -> userId.equals(refId(t, "user")))) {
            given.add(refId(task, "post"));
        }
        JsonObject chosen = null;
        for (JsonObject umr : joined(userId)) {
            for (JsonObject post : postsOnMasterRoute(s(umr, "master_route"), userId)) {
                if (!userId.equals(refId(post, "user")) && !given.contains(id(post))
                        && (chosen == null || l(post, "_millis", 0) > l(chosen, "_millis", 0))) {
                    chosen = post;
                }
            }
        }
        JsonObject group = db.first("fb_groups", g -> userId.equals(refId(g, "user")) && "MEMBER".equalsIgnoreCase(s(g, "membership_status")));
        if (group == null) {
            group = db.first("fb_groups", g -> true);
        }
        String groupId = s(group, "fb_group_id");
        String groupUrl = server.facebookUrl() + "groups/" + (groupId == null ? "" : groupId + "/?viewer=" + userId);
        JsonObject route = chosen == null ? null : routeOf(chosen);
        JsonObject task = db.insert("angel_tasks", obj("user", ref(userId), "post", chosen == null ? null : ref(id(chosen)),
                "departure_time", s(chosen, "departure_time"), "country", s(route, "country"), "fb_group_id", groupId,
                "post_url", groupUrl, "post_mobile_url", groupUrl, "default_url", server.facebookUrl() + "groups/",
                "show_url", groupId != null,
                "task_template", chosen == null ? null : "Ride from " + s(route, "a_name") + " to " + s(route, "b_name")
                        + " at " + s(chosen, "departure_time") + " - " + (b(chosen, "is_driving") ? "driver" : "passenger")));
        return obj("angel_task", taskView(task, userId, false));
    }

    private JsonObject taskView(JsonObject task, String userId, boolean withMatches) {
        JsonObject v = clean(task);
        v.addProperty("id", id(task));
        JsonObject post = db.get("posts", refId(task, "post"));
        v.add("post", post == null ? null : postView(post, userId));
        v.add("user", publicUser(userId));
        if (withMatches) {
            List<JsonObject> matches = new ArrayList<>();
            if (post != null) {
                for (JsonObject p : db.all("posts")) {
                    if (p != post && !refId(post, "user").equals(refId(p, "user")) && active(p) && visible(p, userId)
                            && sameRoute(routeOf(post), routeOf(p))) {
                        matches.add(p);
                    }
                }
            }
            JsonArray views = postViews(matches, userId);
            for (int i = 0; i < matches.size(); i++) { // what the angel pastes after the match's name, and its link
                JsonObject m = matches.get(i), r = routeOf(m);
                views.get(i).getAsJsonObject().addProperty("angel_notes", (b(m, "is_driving") ? "drives" : "looks for a ride")
                        + " from " + s(r, "a_name") + " to " + s(r, "b_name") + " at " + s(m, "departure_time"));
                views.get(i).getAsJsonObject().addProperty("short_url", angelShortUrl(userId, m));
            }
            v.add("matches", views);
        }
        return v;
    }

    /** The angel's short link to the post's page (one per angel and post), decoded as the app's own short links are. */
    private String angelShortUrl(String userId, JsonObject post) {
        String url = s(post, "share_url");
        JsonObject known = db.first("short_urls", x -> userId.equals(refId(x, "user")) && String.valueOf(url).equals(s(x, "url")));
        if (known == null && url != null) {
            known = ((JsonObject) shortUrl(obj("user", ref(userId), "url", url, "campaign_type", "angel_match", "id", id(post)), null)).getAsJsonObject("url");
        }
        return s(known, "shorted_url");
    }

    private Object angelMatches(Req req) {
        JsonObject task = db.get("angel_tasks", req.p("task_id"));
        if (task == null || !req.p("user_id").equals(refId(task, "user"))) {
            throw notFound("angel task " + req.p("task_id"));
        }
        return obj("angel_task", taskView(task, req.p("user_id"), true));
    }

    /**
     * A ride the real server's pipeline found in a Facebook group post, stored as it stores one: posted by
     * the Facebook poster (the user with that Facebook id, else a new unregistered one), from and to a
     * place (by id or name, as the place APIs know it), source type NLP, and credited to the angel, who
     * earns what members pay to open its link and phone.
     */
    String addAngelRide(String angelUserId, String posterName, String posterFbId, boolean driving, String from, String to,
                        long departureMillis, String notes, String phone, String sourceUrl) {
        user(angelUserId);
        JsonObject a = place(from), b = place(to);
        if (a == null || b == null) {
            throw notFound("place " + (a == null ? from : to));
        }
        JsonObject poster = db.first("users", u -> posterFbId.equals(s(u, "fb_id")) && !b(u, "_deleted"));
        if (poster == null) {
            poster = newUser();
            poster.addProperty("first_name", posterName.split(" ", 2)[0]);
            poster.addProperty("last_name", posterName.contains(" ") ? posterName.split(" ", 2)[1] : "");
            poster.addProperty("fb_id", Long.parseLong(posterFbId));
            poster.addProperty("is_registered", false);
            poster.addProperty("newUser", false);
        }
        JsonObject route = routeFor(obj("a_name", s(a, "name"), "a_x", d(a, "lat"), "a_y", d(a, "lng"),
                "b_name", s(b, "name"), "b_x", d(b, "lat"), "b_y", d(b, "lng"), "country", s(a, "country")));
        JsonObject post = db.insert("posts", obj("user", ref(id(poster)), "route", ref(id(route)), "is_driving", driving,
                "departure_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(departureMillis)),
                "notes", notes, "phone", phone, "post_source_url", sourceUrl, "post_source_type", "NLP", "posted_time", now(),
                "created_time", now(), "_millis", System.currentTimeMillis(), "_angel", angelUserId));
        post.addProperty("text_id", "post-" + id(post));
        post.addProperty("share_url", "https://www.rideshare.example/il/from/to/" + s(post, "text_id"));
        return id(post);
    }

    private long price(String type) {
        return Long.parseLong(catalogue("angel_price_" + type.toLowerCase()));
    }

    /** A post with what the user has opened of it; an angel's post keeps link and phone closed until paid. */
    private JsonObject angelPost(String userId, String postId) {
        JsonObject u = user(userId);
        JsonObject post = db.get("posts", postId);
        if (post == null || !visible(post, id(u))) {
            throw notFound("post " + postId);
        }
        boolean locked = s(post, "_angel") != null && !id(u).equals(refId(post, "user"));
        JsonObject unlocked = unlocks(id(u), postId);
        boolean all = !locked || b(unlocked, "ALL");
        JsonObject view = postView(post, id(u));
        return obj("post", view, "angel_user", s(post, "_angel") == null ? null : publicUser(s(post, "_angel")),
                "masked_notes", s(view, "notes"),
                "unlock_type_price_link", locked ? price("link") : 0, "unlock_type_price_phone_number", locked ? price("phone_number") : 0,
                "unlock_type_price_all", locked ? price("all") : 0,
                "unblock_link", all || b(unlocked, "LINK"), "unblock_phone_number", all || b(unlocked, "PHONE_NUMBER"), "unblock_all", all);
    }

    /** The user pays the price of the part (LINK, PHONE_NUMBER, ALL) to open it; the angel earns it. */
    private Object unlockAngelPost(Req req) {
        JsonObject u = user(req.p("user_id"));
        JsonObject post = db.get("posts", req.p("post_id"));
        String type = s(req.json(), "unlock_type");
        if (post != null && s(post, "_angel") != null && type != null && !type.isEmpty() && !b(unlocks(id(u), id(post)), type)) {
            long price = price(type);
            changeBalance(u, -price, 0, "unlock angel post " + id(post));
            JsonObject angel = userOrNull(s(post, "_angel"));
            if (angel != null) {
                changeBalance(angel, price, 0, "angel post unlocked " + id(post));
            }
            unlock(u, id(post), type);
        }
        return obj("angel_post", angelPost(id(u), req.p("post_id")));
    }

    /** Keeps the user's Facebook groups and membership (member / not member / pending). */
    private Object facebookGroups(Req req) {
        JsonObject u = user(req.p("user_id"));
        for (JsonObject sent : objects(req.body)) {
            String groupId = s(sent, "fb_group_id");
            JsonObject group = db.first("fb_groups", g -> id(u).equals(refId(g, "user")) && String.valueOf(groupId).equals(s(g, "fb_group_id")));
            if (group == null) {
                group = db.insert("fb_groups", obj("user", ref(id(u)), "fb_group_id", groupId, "created_time", now()));
            }
            group.addProperty("membership_status", s(sent, "membership_status"));
            group.addProperty("updated_time", now());
        }
        return obj("status", "ok");
    }

    // -------------------------------------------------------------------------------- short urls

    /** Keeps the long URL under a new code and answers the short link (s.links.example/CODE). */
    private Object shortUrl(JsonObject sent, String campaignUrl) {
        JsonObject u = user(refId(sent, "user"));
        String url = s(sent, "url") != null ? s(sent, "url") : campaignUrl;
        if (url == null) {
            throw new Router.HttpError(400, "url missing");
        }
        String code = Long.toString(db.next("short_urls"), 36);
        JsonObject shortUrl = obj("id", code, "campaign_type", s(sent, "campaign_type"), "url", url, "user", ref(id(u)),
                "referral", id(u), "app", "beepme", "platform", s(sent, "platform") == null ? "Android" : s(sent, "platform"),
                "shorted_url", "https://s.links.example/" + code, "created_time", now(), "_source", s(sent, "id"));
        db.put("short_urls", shortUrl);
        return obj("url", expand(clean(shortUrl)));
    }

    private Object decodeUrl(Req req) {
        String code = req.q("url") == null ? "" : req.q("url").replaceFirst("^.*/", "").replaceFirst("x[A-Z]$", ""); // the app's channel suffix
        JsonObject shortUrl = db.get("short_urls", code);
        if (shortUrl == null) {
            throw notFound("short url " + code);
        }
        shortUrl.addProperty("_clicks", l(shortUrl, "_clicks", 0) + 1);
        return obj("url", expand(clean(shortUrl)));
    }

    /** Answers after the given number of seconds (at most a minute). */
    private Object timeout(Req req) throws InterruptedException {
        Thread.sleep(Math.min(60, Math.max(0, Long.parseLong(req.p("seconds")))) * 1000);
        return obj("status", "ok");
    }
}
