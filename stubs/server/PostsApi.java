// Part of the replacement for the app's server, used for local runs and tests: posts (rides), their
// likes, comments and ride requests, the matches searches, boosts and the estimated reach.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class PostsApi extends Api {
    PostsApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.get("api/v4/post/{postId}", req -> obj("post", postView(post(req.p("postId"), null), null)));
        r.post("api/v4/post", this::savePost);
        r.delete("api/v4/post/{postId}", this::deletePost);
        r.get("api/v4/user/{userId}/posts/active", this::userPosts);
        r.post("api/v4/post/like", req -> like(req, true));
        r.post("api/v4/post/unlike", req -> like(req, false));
        r.post("api/v2/comments/create", this::comment);
        r.post("api/v4/post/{post_id}/ride_request", this::rideRequest);
        r.get("api/v4/matches/post", this::matchesOfPost);
        r.get("api/v4/matches/route", req -> matchesOfRoute(req, routeById(req.q("route_id"))));
        r.get("api/v4/matches/coordinates", req -> matchesOfRoute(req, obj("a_x", Double.valueOf(req.q("a_lat")),
                "a_y", Double.valueOf(req.q("a_lng")), "b_x", Double.valueOf(req.q("b_lat")), "b_y", Double.valueOf(req.q("b_lng")))));
        r.get("api/v4/matches/latest", this::latest);
        r.get("api/v4/matches/partners", this::partnerRides);
        r.get("api/v4/posts_for_boost", req -> obj("boosted_posts", postViews(postsToBoost(req), req.q("user_id"))));
        r.get("api/v4/community_posts_for_boost", this::communityPostsToBoost);
        r.get("api/v4/user/{user_id}/boosted_posts_to_share", this::boostedToShare);
        r.get("api/v4/estimated_reach", this::estimatedReach);
    }

    /** A post the viewer may see (any viewer when null). */
    private JsonObject post(String postId, String viewerId) {
        JsonObject post = db.get("posts", postId);
        if (post == null || privacy(post) == PRIVACY_DELETED || (viewerId != null && !visible(post, viewerId))) {
            throw notFound("post " + postId);
        }
        return post;
    }

    private JsonObject routeById(String routeId) {
        JsonObject route = db.get("routes", routeId);
        if (route == null) {
            throw notFound("route " + routeId);
        }
        return route;
    }

    // -------------------------------------------------------------------------------- save, delete

    /**
     * New post (no id) or an update of the owner's post. A post the app retries with the same
     * creation token is the same post.
     */
    private Object savePost(Req req) {
        JsonObject sent = req.json();
        JsonObject owner = user(refId(sent, "user"));
        String ownerId = id(owner);
        String token = s(o(sent, "payload"), "token");
        JsonObject post = id(sent) != null ? db.get("posts", id(sent))
                : token == null ? null : db.first("posts", p -> token.equals(s(p, "_token")) && ownerId.equals(refId(p, "user")));
        if (post != null && !ownerId.equals(refId(post, "user"))) {
            throw new Router.HttpError(403, "post " + id(post) + " is not the user's");
        }
        if (id(sent) != null && post == null) {
            throw notFound("post " + id(sent));
        }
        boolean isNew = post == null;
        if (isNew) {
            post = db.insert("posts", obj("created_time", now(), "_millis", System.currentTimeMillis()));
            post.addProperty("text_id", "post-" + id(post));
            post.addProperty("share_url", "https://www.rideshare.example/il/from/to/" + s(post, "text_id")); // the app's /{cc}/x/y/{slug-postId} post link
        }
        JsonObject route = routeFor(o(sent, "route"));
        merge(post, sent, "id", "user", "route", "commentList", "likesList", "driver_ride_requests", "rider_ride_requests",
                "created_time", "created_seconds_ago", "umr", "angel_user", "text_id", "boosters");
        post.add("user", ref(ownerId));
        if (route != null) {
            post.add("route", ref(id(route)));
        }
        post.addProperty("_token", token);
        JsonObject recurring = o(post, "recurring");
        if (recurring != null && id(recurring) == null) {
            recurring.addProperty("id", "recurring-" + db.next("recurring"));
        }
        JsonArray boosters = new JsonArray();
        for (JsonObject sentBooster : objects(sent.get("boosters"))) {
            JsonObject booster = clean(sentBooster);
            if (id(booster) == null) {
                booster.addProperty("id", String.valueOf(db.next("boosters")));
                booster.addProperty("created_time", nowUtc());
            }
            JsonObject boost = db.get("boosts", refId(booster, "boost"));
            if (boost != null) {
                booster.add("boost", clean(boost));
            }
            booster.add("post", ref(id(post)));
            boosters.add(booster);
        }
        post.add("boosters", boosters);
        activity(ownerId, "post", obj("post", ref(id(post)), "created_one_time_post", isNew && recurring == null,
                "created_recurring_post", isNew && recurring != null, "edited_a_post", !isNew,
                "commented_on_post", false, "liked_a_post", false, "liked_a_comment", false));
        if (isNew) {
            if (privacy(post) != PRIVACY_PRIVATE) { // keyed as the app scores a new post (Post.calculateScore), which gives a private one none
                countAction(ownerId, "post_" + (b(post, "is_driving") ? "offer" : "search") + (privacy(post) == PRIVACY_PARTNERS ? "_partners" : "_public"));
            }
            announce(post, owner);
        }
        return obj("post", postView(post, ownerId));
    }

    /**
     * Tells the owners of the matching posts, and counts the new post for the members of the
     * master routes it runs along.
     */
    private void announce(JsonObject post, JsonObject owner) {
        String ownerId = id(owner);
        JsonObject route = routeOf(post);
        for (JsonObject other : db.all("posts")) {
            String otherOwner = refId(other, "user");
            if (!ownerId.equals(otherOwner) && active(other) && visible(post, otherOwner) && sameRoute(routeOf(other), route)) {
                notify(otherOwner, "any-match", name(owner) + " posted a ride on your route",
                        about(owner, "post_id", id(other), "ntf_posts", id(post)));
            }
        }
        for (JsonObject pr : parentRoutesAlong(route)) {
            String mr = s(pr, "master_route");
            int index = parentRoutesOf(mr).indexOf(pr) + 1;
            for (JsonObject member : members(mr)) {
                String memberId = refId(member, "user");
                if (!ownerId.equals(memberId) && visible(post, memberId)) {
                    JsonObject counters = child(member, "_counters");
                    for (String counter : Arrays.asList("master_route_new_posts", "parent_route_new_posts_" + index)) {
                        counters.addProperty(counter, l(counters, counter, 0) + 1);
                    }
                    if (isPartner(ownerId, memberId)) {
                        counters.addProperty("partner_new_posts", l(counters, "partner_new_posts", 0) + 1);
                    }
                }
            }
        }
    }

    /** Deletes the post, and unless deleteOnlyThis every post of the same recurring ride. */
    private Object deletePost(Req req) {
        JsonObject post = post(req.p("postId"), null);
        String recurringId = id(o(post, "recurring"));
        List<JsonObject> deleted = new ArrayList<>(Arrays.asList(post));
        if (recurringId != null && !req.qb("deleteOnlyThis")) {
            deleted.addAll(db.find("posts", p -> recurringId.equals(id(o(p, "recurring"))) && p != post));
        }
        for (JsonObject p : deleted) {
            p.addProperty("privacy_policy", PRIVACY_DELETED);
            p.addProperty("_deleted_time", now());
        }
        return obj("post", postView(post, refId(post, "user")));
    }

    private Object userPosts(Req req) {
        String userId = id(user(req.p("userId")));
        List<JsonObject> posts = db.find("posts", p -> userId.equals(refId(p, "user")) && privacy(p) != PRIVACY_DELETED
                && (active(p) || req.qb("add_history")));
        if (req.qb("active_first")) {
            posts.sort(Comparator.comparing(p -> active(p) ? 0 : 1));
        }
        return obj("active_posts", postViews(posts, userId));
    }

    // ------------------------------------------------------------------------ likes, comments

    private Object like(Req req, boolean liked) {
        JsonObject sent = req.json();
        JsonObject liker = user(s(sent, "user_id"));
        JsonObject post = post(s(sent, "post_id"), id(liker));
        String postId = id(post), likerId = id(liker);
        JsonObject like = db.first("likes", x -> postId.equals(s(x, "post_id")) && likerId.equals(s(x, "user_id")));
        boolean first = like == null;
        if (first) {
            like = db.insert("likes", obj("post_id", number(postId), "user_id", number(likerId), "fb_id", liker.get("fb_id"),
                    "created_time", now()));
        }
        like.addProperty("is_liked", liked);
        like.addProperty("updated_time", now());
        String ownerId = refId(post, "user");
        if (liked && first) {
            countAction(likerId, "like");
            activity(likerId, "post", obj("post", ref(postId), "liked_a_post", true, "created_one_time_post", false,
                    "created_recurring_post", false, "edited_a_post", false, "commented_on_post", false, "liked_a_comment", false));
            if (!ownerId.equals(likerId)) {
                notify(ownerId, "post-like", name(liker) + " likes your ride", about(liker, "post_id", postId));
            }
        }
        return obj("post_like", clean(like));
    }

    /** A comment on the post; the owner and the earlier commenters are told. */
    private Object comment(Req req) {
        JsonObject author = user(req.f("user_id"));
        JsonObject post = post(req.f("post_id"), id(author));
        String text = req.f("text");
        if (text == null || text.trim().isEmpty()) {
            throw new Router.HttpError(400, "text missing");
        }
        String postId = id(post), authorId = id(author);
        List<String> told = new ArrayList<>(Arrays.asList(authorId));
        List<String> audience = new ArrayList<>(Arrays.asList(refId(post, "user")));
        for (JsonObject earlier : db.find("comments", c -> postId.equals(refId(c, "post")))) {
            audience.add(refId(earlier, "user"));
        }
        JsonObject comment = db.insert("comments", obj("text", text, "user", ref(authorId), "post", ref(postId), "created_time", nowUtc()));
        for (String userId : audience) {
            if (!told.contains(userId)) {
                told.add(userId);
                notify(userId, "comment", name(author) + ": " + text, about(author, "post_id", postId));
            }
        }
        countAction(authorId, "comment");
        activity(authorId, "post", obj("post", ref(postId), "commented_on_post", true, "created_one_time_post", false,
                "created_recurring_post", false, "edited_a_post", false, "liked_a_post", false, "liked_a_comment", false));
        return expand(clean(comment));
    }

    // ---------------------------------------------------------------------------- ride requests

    /**
     * A ride request between a driver post and a rider post, sent from one of them ({post_id}):
     * new, or a status change of an existing one. The owner of the other post is told.
     */
    private Object rideRequest(Req req) {
        JsonObject sent = req.json();
        JsonObject own = post(req.p("post_id"), null);
        String driverPostId = refId(sent, "driver_post"), riderPostId = refId(sent, "rider_post");
        JsonObject request = id(sent) == null ? null : db.get("ride_requests", id(sent));
        if (request != null) {
            driverPostId = driverPostId != null ? driverPostId : refId(request, "driver_post");
            riderPostId = riderPostId != null ? riderPostId : refId(request, "rider_post");
        }
        if (!id(own).equals(driverPostId) && !id(own).equals(riderPostId)) {
            throw new Router.HttpError(400, "post " + id(own) + " is neither the driver's nor the rider's post of the request");
        }
        JsonObject other = post(id(own).equals(driverPostId) ? riderPostId : driverPostId, null);
        JsonObject driverPost = id(own).equals(driverPostId) ? own : other, riderPost = own == driverPost ? other : own;
        if (request == null) {
            String d = id(driverPost), r = id(riderPost);
            request = db.first("ride_requests", x -> d.equals(refId(x, "driver_post")) && r.equals(refId(x, "rider_post")));
        }
        boolean isNew = request == null;
        if (isNew) {
            request = db.insert("ride_requests", obj("created_time", now()));
        }
        merge(request, sent, "id", "driver_post", "rider_post", "driver", "rider");
        request.add("driver_post", ref(id(driverPost)));
        request.add("rider_post", ref(id(riderPost)));
        request.add("driver", ref(refId(driverPost, "user")));
        request.add("rider", ref(refId(riderPost, "user")));
        for (String part : new String[]{"pickup", "drop_off", "payment"}) {
            JsonObject value = o(request, part);
            if (value != null && id(value) == null) {
                // pickups and drop-offs share the app's one ride_location table, so they share one id sequence
                value.addProperty("id", db.next("payment".equals(part) ? "ride_payment" : "ride_location"));
            }
        }
        request.addProperty("updated_time", now());
        JsonObject requester = user(refId(own, "user"));
        String status = s(request, "status") == null ? "" : s(request, "status").toLowerCase().replace('_', ' ');
        boolean invitation = isNew && "DRIVER_ASKING_RIDER".equals(s(request, "initiation_status")); // a driver asks a rider along
        notify(refId(other, "user"), invitation ? "ride-invitation" : "ride-request", name(requester)
                + (invitation ? " invites you to a ride" : isNew ? " sent you a ride request" : " updated a ride request: " + status),
                about(requester, "post_id", id(other)));
        if (isNew) {
            countAction(id(requester), "ride_request");
        }
        return obj("post", postView(own, id(requester)));
    }

    // ---------------------------------------------------------------------------------- matches

    private Object matchesOfPost(Req req) {
        String viewer = req.q("my_user_id");
        JsonObject post = post(req.q("post_id"), viewer);
        JsonObject route = routeOf(post);
        String owner = refId(post, "user");
        List<JsonObject> matches = db.find("posts", p -> !owner.equals(refId(p, "user")) && active(p) && visible(p, viewer)
                && sameRoute(route, routeOf(p)));
        return matches(req, viewer, "post:" + id(post), sortByRide(matches, b(post, "is_driving"), millis(s(post, "departure_time"))), route);
    }

    private Object matchesOfRoute(Req req, JsonObject route) {
        String viewer = req.q("my_user_id") != null ? req.q("my_user_id") : req.q("user_id");
        List<JsonObject> matches = db.find("posts", p -> !String.valueOf(viewer).equals(refId(p, "user")) && active(p)
                && visible(p, viewer) && sameRoute(route, routeOf(p)));
        String key = route.has("id") ? "route:" + id(route) : "coordinates:" + req.q("a_lat") + "," + req.q("a_lng") + "," + req.q("b_lat") + "," + req.q("b_lng");
        return matches(req, viewer, key, sortByRide(matches, req.qb("is_driving"), millis(req.q("departure_time"))), route);
    }

    /** The posts along a parent route (proute_id), or along a master route from a day on (mroute_id). */
    private Object latest(Req req) {
        String viewer = req.q("my_user_id");
        List<JsonObject> posts;
        JsonObject pr;
        if (req.q("proute_id") != null) {
            pr = db.get("parent_routes", req.q("proute_id"));
            if (pr == null) {
                throw notFound("parent route " + req.q("proute_id"));
            }
            JsonObject along = pr;
            posts = db.find("posts", p -> active(p) && visible(p, viewer) && onParentRoute(routeOf(p), along));
        } else {
            String mr = req.q("mroute_id");
            if (db.get("master_routes", mr) == null) {
                throw notFound("master route " + mr);
            }
            pr = parentRoutesOf(mr).get(0);
            long from = millis(req.q("from_departure_time"));
            posts = postsOnMasterRoute(mr, viewer);
            posts.removeIf(p -> from > 0 && millis(s(p, "departure_time")) >= 0 && millis(s(p, "departure_time")) < from && o(p, "recurring") == null);
        }
        posts.sort(Comparator.comparingLong(p -> -l(p, "_millis", 0)));
        JsonObject origin = db.get("parent_locations", s(pr, "origin")), destination = db.get("parent_locations", s(pr, "destination"));
        JsonObject route = obj("a_x", d(origin, "lat"), "a_y", d(origin, "lng"), "b_x", d(destination, "lat"), "b_y", d(destination, "lng"));
        return matches(req, viewer, req.q("proute_id") != null ? "proute:" + req.q("proute_id") : "mroute:" + req.q("mroute_id"), posts, route);
    }

    /** The rides of the user's partners along the master route. */
    private Object partnerRides(Req req) {
        String viewer = req.q("my_user_id") != null ? req.q("my_user_id") : req.q("user_id");
        String mr = req.q("mroute_id");
        if (db.get("master_routes", mr) == null) {
            throw notFound("master route " + mr);
        }
        List<String> partners = partnerIds(viewer);
        List<JsonObject> posts = postsOnMasterRoute(mr, viewer);
        posts.removeIf(p -> !partners.contains(refId(p, "user")));
        return matches(req, viewer, "partners:" + mr, sortByRide(posts, null, millis(req.q("departure_time"))), null);
    }

    /** Rides of the other role first, then by how close their departure is to the time searched. */
    private static List<JsonObject> sortByRide(List<JsonObject> posts, Boolean driving, long time) {
        long when = time > 0 ? time : System.currentTimeMillis();
        posts.sort(Comparator.<JsonObject>comparingInt(p -> driving != null && b(p, "is_driving") == driving ? 1 : 0)
                .thenComparingLong(p -> Math.abs(millis(s(p, "departure_time")) - when)));
        return posts;
    }

    /**
     * One page of the matches, split into the posts named by the notification, those new since
     * the viewer's last search of the same key, and the rest; boosted posts along the same route
     * come with the first page.
     */
    private JsonObject matches(Req req, String viewer, String key, List<JsonObject> matches, JsonObject route) {
        List<String> fromNotification = req.q("from_notification_ids") == null ? new ArrayList<String>()
                : Arrays.asList(req.q("from_notification_ids").split(","));
        JsonObject search = db.get("searches", viewer + "|" + key);
        long lastSearch = search == null ? Long.MAX_VALUE : l(search, "_millis", 0);
        List<JsonObject> notified = new ArrayList<>(), recent = new ArrayList<>(), rest = new ArrayList<>();
        for (JsonObject p : matches) {
            (fromNotification.contains(id(p)) ? notified : l(p, "_millis", 0) > lastSearch ? recent : rest).add(p);
        }
        List<JsonObject> ordered = new ArrayList<>(notified);
        ordered.addAll(recent);
        ordered.addAll(rest);
        int offset = req.qi("offset", 0), limit = req.qi("limit", 15);
        List<JsonObject> onPage = page(ordered, offset, limit);
        List<JsonObject> boosted = new ArrayList<>();
        if (offset == 0 && req.qb("get_boosted") && route != null) {
            for (JsonObject p : db.all("posts")) {
                if (active(p) && visible(p, viewer) && !String.valueOf(viewer).equals(refId(p, "user"))
                        && p.has("boosters") && p.getAsJsonArray("boosters").size() > 0 && !parentRoutesAlong(routeOf(p)).isEmpty()
                        && parentRoutesAlong(routeOf(p)).stream().anyMatch(pr -> onParentRoute(route, pr))) {
                    boosted.add(p);
                }
            }
        }
        if (offset == 0) {
            db.put("searches", obj("id", viewer + "|" + key, "_millis", System.currentTimeMillis()));
        }
        List<JsonObject> pageNotified = new ArrayList<>(onPage), pageRecent = new ArrayList<>(onPage), pageRest = new ArrayList<>(onPage);
        pageNotified.retainAll(notified);
        pageRecent.retainAll(recent);
        pageRest.retainAll(rest);
        return obj("posts", postViews(pageRest, viewer), "recent_posts", postViews(pageRecent, viewer),
                "posts_from_notification", postViews(pageNotified, viewer), "boosted_posts", postViews(boosted, viewer),
                "matches", new JsonArray(), "total_post_count", matches.size(), "more_posts_exist", offset + onPage.size() < ordered.size());
    }

    // ----------------------------------------------------------------------------------- boosts

    /**
     * Posts of the user's community (along the user's master routes, or the given post and then the
     * others along its route) the user may boost: active, not the user's own, newest first.
     */
    private List<JsonObject> postsToBoost(Req req) {
        String userId = id(user(req.q("user_id")));
        List<String> routes = new ArrayList<>();
        JsonObject given = req.q("post_id") == null ? null : db.get("posts", req.q("post_id"));
        if (given != null) {
            for (JsonObject pr : parentRoutesAlong(routeOf(given))) {
                routes.add(s(pr, "master_route"));
            }
        } else {
            for (JsonObject umr : joined(userId)) {
                routes.add(s(umr, "master_route"));
            }
        }
        List<JsonObject> posts = new ArrayList<>();
        for (String mr : routes) {
            for (JsonObject p : postsOnMasterRoute(mr, userId)) {
                if (!posts.contains(p) && !userId.equals(refId(p, "user")) && p != given) {
                    posts.add(p);
                }
            }
        }
        posts.sort(Comparator.comparingLong(p -> -l(p, "_millis", 0)));
        if (given != null && active(given) && visible(given, userId) && !userId.equals(refId(given, "user"))) {
            posts.add(0, given);
        }
        return page(posts, 0, req.qi("total", 20));
    }

    private Object communityPostsToBoost(Req req) {
        List<JsonObject> posts = postsToBoost(req);
        return obj("data", postViews(posts, req.q("user_id")), "total_count", posts.size(), "show_rating_popup", false);
    }

    /** Boosted active posts the user may see, the user's own first. */
    private Object boostedToShare(Req req) {
        String userId = id(user(req.p("user_id")));
        List<JsonObject> posts = db.find("posts", p -> active(p) && visible(p, userId) && p.has("boosters") && p.getAsJsonArray("boosters").size() > 0);
        posts.sort(Comparator.<JsonObject>comparingInt(p -> userId.equals(refId(p, "user")) ? 0 : 1)
                .thenComparingLong(p -> -l(p, "_millis", 0)));
        return obj("boosted_posts", postViews(posts, userId));
    }

    /** How many members of the master routes along the route a post would reach, and how many are partners. */
    private Object estimatedReach(Req req) {
        String userId = id(user(req.q("user_id")));
        JsonObject route = obj("a_x", Double.valueOf(req.q("a_lat")), "a_y", Double.valueOf(req.q("a_lng")),
                "b_x", Double.valueOf(req.q("b_lat")), "b_y", Double.valueOf(req.q("b_lng")));
        List<String> reached = new ArrayList<>();
        for (JsonObject pr : parentRoutesAlong(route)) {
            for (JsonObject member : members(s(pr, "master_route"))) {
                String memberId = refId(member, "user");
                if (!memberId.equals(userId) && !reached.contains(memberId)) {
                    reached.add(memberId);
                }
            }
        }
        List<String> partners = partnerIds(userId);
        partners.retainAll(reached);
        return obj("master_route_partners", partners.size(), "public", reached.size());
    }
}
