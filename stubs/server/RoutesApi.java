// Part of the replacement for the app's server, used for local runs and tests: groups (master routes
// between two parent locations, their two parent routes), the user's joined routes (user master
// routes) with their unseen-post counters, and parent locations.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RoutesApi extends Api {
    RoutesApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.get("api/v4/master_route/{id}", req -> obj("master_route", masterRouteView(masterRoute(req.p("id")))));
        r.get("api/v4/parent_route/{id}", this::parentRoute);
        r.get("api/v4/coordinates/{lat}/{lng}/master_routes", this::nearby);
        r.get("api/v4/master_routes/popular", this::popular);
        r.get("api/v4/user/{user_id}/master_routes", this::userMasterRoutes);
        r.post("api/v4/user_master_route", this::saveUserMasterRoute);
        r.post("api/v4/user_master_route_notification_level", this::notificationLevel);
        r.post("api/v4/user_master_route/{id}/reset_counters", this::resetCounters);
        r.get("api/v4/user/{id}/master_routes/count", req -> obj("active_master_routes_count", joined(id(user(req.p("id")))).size()));
        r.get("api/v4/parent_location/{id}", this::parentLocation);
    }

    private JsonObject masterRoute(String id) {
        JsonObject mr = db.get("master_routes", id);
        if (mr == null) {
            throw notFound("master route " + id);
        }
        return mr;
    }

    private Object parentRoute(Req req) {
        JsonObject pr = db.get("parent_routes", req.p("id"));
        if (pr == null) {
            throw notFound("parent route " + req.p("id"));
        }
        return obj("parent_route", parentRouteView(pr, true));
    }

    /** Master routes with a parent location within 50 km, nearest first. */
    private Object nearby(Req req) {
        double lat = Double.parseDouble(req.p("lat")), lng = Double.parseDouble(req.p("lng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject mr : db.all("master_routes")) {
            if (distance(mr, lat, lng) <= 50) {
                found.add(mr);
            }
        }
        found.sort(Comparator.comparingDouble(mr -> distance(mr, lat, lng)));
        return obj("master_routes", views(found));
    }

    private double distance(JsonObject mr, double lat, double lng) {
        double best = Double.MAX_VALUE;
        for (String key : new String[]{"parent_location_1", "parent_location_2"}) {
            JsonObject location = db.get("parent_locations", s(mr, key));
            if (location != null && d(location, "lat") != null && d(location, "lng") != null) {
                best = Math.min(best, km(lat, lng, d(location, "lat"), d(location, "lng")));
            }
        }
        return best;
    }

    /** The country's master routes (all when the country has none), most members first. */
    private Object popular(Req req) {
        String country = req.q("country");
        List<JsonObject> found = db.find("master_routes", mr -> country != null
                && (country.equalsIgnoreCase(s(db.get("parent_locations", s(mr, "parent_location_1")), "country"))
                || country.equalsIgnoreCase(s(db.get("parent_locations", s(mr, "parent_location_2")), "country"))));
        if (found.isEmpty()) {
            found = db.all("master_routes");
        }
        found.sort(Comparator.comparingInt(mr -> -members(id(mr)).size()));
        return obj("master_routes", views(page(found, 0, 20)));
    }

    private JsonArray views(List<JsonObject> masterRoutes) {
        JsonArray views = new JsonArray();
        for (JsonObject mr : masterRoutes) {
            views.add(masterRouteView(mr));
        }
        return views;
    }

    private Object userMasterRoutes(Req req) {
        String userId = id(user(req.p("user_id")));
        JsonArray list = new JsonArray();
        for (JsonObject umr : joined(userId)) {
            list.add(umrView(umr));
        }
        return obj("user_master_routes", list);
    }

    /** The joined route with its master route, counters, partner count and the user's own active posts on it. */
    private JsonObject umrView(JsonObject umr) {
        JsonObject v = clean(umr);
        String userId = refId(umr, "user"), mr = s(umr, "master_route");
        v.add("user", publicUser(userId));
        v.add("master_route", masterRouteView(masterRoute(mr)));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject post : postsOnMasterRoute(mr, userId)) {
            if (userId.equals(refId(post, "user"))) {
                mine.add(post);
            }
        }
        v.add("active_posts", postViews(mine, userId));
        v.addProperty("active_posts_count", mine.size());
        int partners = 0;
        for (JsonObject member : members(mr)) {
            partners += isPartner(userId, refId(member, "user")) ? 1 : 0;
        }
        v.addProperty("partners_count", partners);
        JsonObject counters = o(umr, "_counters");
        v.add("info", obj("id", id(umr), "partner_new_posts", l(counters, "partner_new_posts", 0),
                "master_route_new_posts", l(counters, "master_route_new_posts", 0),
                "parent_route_new_posts_1", l(counters, "parent_route_new_posts_1", 0),
                "parent_route_new_posts_2", l(counters, "parent_route_new_posts_2", 0)));
        return v;
    }

    /**
     * With an id: changes the joined route (status INACTIVE leaves it). Without: joins the master
     * route named by id, or the one between the two parent locations (made when new).
     */
    private Object saveUserMasterRoute(Req req) {
        JsonObject sent = req.json();
        JsonObject umr;
        if (id(sent) != null) {
            umr = db.get("user_master_routes", id(sent));
            if (umr == null) {
                throw notFound("user master route " + id(sent));
            }
        } else {
            JsonObject u = user(refId(sent, "user"));
            JsonObject mrSent = o(sent, "master_route");
            JsonObject mr = id(mrSent) != null ? masterRoute(id(mrSent))
                    : masterRouteFor(parentLocationFor(o(mrSent, "parent_location_1")), parentLocationFor(o(mrSent, "parent_location_2")));
            String userId = id(u), mrId = id(mr);
            umr = db.first("user_master_routes", x -> userId.equals(refId(x, "user")) && mrId.equals(s(x, "master_route")));
            if (umr == null) {
                umr = db.insert("user_master_routes", obj("user", ref(userId), "master_route", mrId, "created_time", now()));
            }
            if (!"ACTIVE".equals(s(umr, "status"))) {
                countAction(userId, "join_route");
                activity(userId, "route", obj("master_route", ref(mrId)));
            }
            umr.addProperty("status", "ACTIVE");
        }
        merge(umr, sent, "id", "user", "master_route", "info", "active_posts", "partners_count", "partners_image", "active_posts_count");
        umr.addProperty("updated_time", now());
        return obj("user_master_route", umrView(umr));
    }

    private Object notificationLevel(Req req) {
        JsonObject sent = req.json();
        JsonObject umr = db.get("user_master_routes", id(sent));
        if (umr == null) {
            throw notFound("user master route " + id(sent));
        }
        umr.addProperty("notification_level", s(sent, "notification_level"));
        return obj("user_master_route", umrView(umr));
    }

    /** Clears the unseen counters: of the parent route leaving from origin, or all of them. */
    private Object resetCounters(Req req) {
        JsonObject umr = db.get("user_master_routes", req.p("id"));
        if (umr == null) {
            throw notFound("user master route " + req.p("id"));
        }
        String origin = req.f("origin");
        JsonObject counters = child(umr, "_counters");
        if (origin == null || origin.isEmpty()) {
            umr.add("_counters", new JsonObject());
        } else {
            List<JsonObject> parentRoutes = parentRoutesOf(s(umr, "master_route"));
            for (int i = 0; i < parentRoutes.size(); i++) {
                if (origin.equals(s(parentRoutes.get(i), "origin"))) {
                    long cleared = l(counters, "parent_route_new_posts_" + (i + 1), 0);
                    counters.addProperty("parent_route_new_posts_" + (i + 1), 0);
                    counters.addProperty("master_route_new_posts", Math.max(0, l(counters, "master_route_new_posts", 0) - cleared));
                }
            }
        }
        return obj("status", "ok");
    }

    private Object parentLocation(Req req) {
        JsonObject location = db.get("parent_locations", req.p("id"));
        if (location == null) {
            throw notFound("parent location " + req.p("id"));
        }
        String id = id(location);
        List<String> users = new ArrayList<>();
        for (JsonObject mr : db.find("master_routes", m -> id.equals(s(m, "parent_location_1")) || id.equals(s(m, "parent_location_2")))) {
            for (JsonObject member : members(id(mr))) {
                if (!users.contains(refId(member, "user"))) {
                    users.add(refId(member, "user"));
                }
            }
        }
        JsonObject v = clean(location);
        JsonArray preview = new JsonArray();
        for (String userId : page(users, 0, 4)) {
            JsonObject u = db.get("users", userId);
            preview.add(obj("id", userId, "fb_id", s(u, "fb_id"), "image_url", s(u, "image_url")));
        }
        v.add("users_preview_list", preview);
        v.addProperty("registered_users", users.size());
        v.addProperty("description", s(location, "formatted_address"));
        return obj("parent_location", v);
    }
}
