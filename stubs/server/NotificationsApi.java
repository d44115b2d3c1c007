// Part of the replacement for the app's server, used for local runs and tests: the user's
// notifications (made by the other endpoints: ride requests, matches, comments, likes, partners,
// ratings ...), their seen / opened / received marks, and the notification settings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class NotificationsApi extends Api {
    NotificationsApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.get("api/v1/notifications/user/{userId}", this::notifications);
        r.post("api/v1/notifications/bm/{token}/opened", this::opened);
        r.post("api/v1/notifications/user/{userId}/seen", this::seen);
        r.post("api/v1/notifications/push/received", req -> mark(req, "_received"));
        r.post("api/v1/notifications/push/opened", req -> mark(req, "open_date"));
        r.get("api/v4/user/{id}/user_notification_settings", req -> settings(user(req.p("id"))));
        r.post("api/v4/user/{id}/user_notification_settings", this::saveSettings);
    }

    /** The user's latest 50 notifications, newest first (a bare JSON array). */
    private Object notifications(Req req) {
        String userId = id(user(req.p("userId")));
        List<JsonObject> mine = db.find("notifications", n -> userId.equals(s(n, "user_id")));
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject n : page(mine, 0, 50)) {
            JsonObject v = clean(n);
            v.remove("user_id");
            v.addProperty("sentSecondsAgo", (System.currentTimeMillis() - l(n, "_millis", 0)) / 1000);
            list.add(v);
        }
        return list;
    }

    private JsonObject byToken(String token) {
        JsonObject n = db.first("notifications", x -> token.equals(s(x, "token")));
        if (n == null) {
            throw notFound("notification " + token);
        }
        return n;
    }

    private Object opened(Req req) {
        JsonObject n = byToken(req.p("token"));
        n.addProperty("open_date", now());
        n.addProperty("seen", true);
        return obj("status", "ok");
    }

    /** Marks seen the user's notifications sent up to sent_time (all when it is absent). */
    private Object seen(Req req) {
        String userId = id(user(req.p("userId")));
        long upTo = millis(req.q("sent_time"));
        for (JsonObject n : db.find("notifications", x -> userId.equals(s(x, "user_id")))) {
            if (upTo < 0 || l(n, "_millis", 0) <= upTo + 1000) {
                n.addProperty("seen", true);
            }
        }
        return obj("status", "ok");
    }

    /** Push states: the notifications of the tokens were received / opened on the device. */
    private Object mark(Req req, String field) {
        for (JsonObject sent : objects(req.body)) {
            JsonObject n = db.first("notifications", x -> String.valueOf(s(sent, "token")).equals(s(x, "token")));
            if (n != null && !n.has(field)) {
                n.addProperty(field, now());
            }
        }
        return obj("status", "ok");
    }

    /** The user's settings; until the user changes them, the server's defaults. */
    private Object settings(JsonObject u) {
        JsonObject saved = db.get("notification_settings", id(u));
        return obj("user_notification_settings", saved != null ? copy(o(saved, "settings"))
                : copy(o(db.get("notification_settings", "defaults"), "settings")));
    }

    private Object saveSettings(Req req) {
        JsonObject u = user(req.p("id"));
        JsonObject settings = o(req.json(), "user_notification_settings");
        if (settings == null) {
            throw new Router.HttpError(400, "user_notification_settings missing");
        }
        db.put("notification_settings", obj("id", id(u), "settings", copy(settings)));
        return settings(u);
    }
}
