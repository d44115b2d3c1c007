// Part of the replacement for the app's server, used for local runs and tests: partners and partner
// requests, partner suggestions, address-book contacts, invitations and Facebook app requests.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PartnersApi extends Api {
    PartnersApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.post("api/v1/user/{userId}/partners/update", this::updatePartners);
        r.get("api/v4/user/{id}/partners/sync", this::syncPartners);
        r.get("api/v4/user/{userId}/partners/requests", this::pendingRequests);
        r.post("api/v4/user/{userId}/partners/requests", this::sendRequests);
        r.get("api/v4/user/{id}/partners", this::partners);
        r.get("api/v4/user/{id}/partners/suggestions", req -> suggestions(req, null, null));
        r.get("api/v4/user/{id}/master_route/{master_route_id}/partners/suggestions", req -> suggestions(req, req.p("master_route_id"), null));
        r.get("api/v4/user/{id}/master_route/{a_lat}/{a_lng}/{b_lat}/{b_lng}/partners/suggestions", req -> suggestions(req, null,
                obj("a_x", Double.valueOf(req.p("a_lat")), "a_y", Double.valueOf(req.p("a_lng")),
                        "b_x", Double.valueOf(req.p("b_lat")), "b_y", Double.valueOf(req.p("b_lng")))));
        r.post("api/v4/user_contacts", req -> obj("user_contacts", saveContacts(req)));
        r.post("api/v4/user_contacts/send", this::inviteContacts);
        r.post("api/v4/user/{user_id}/invite", req -> invite(req, null));
        r.post("api/v4/user/{user_id}/invite_by_type", req -> invite(req, null));
        r.post("api/v4/user/{user_id}/post/{post_id}/invite", req -> invite(req, req.p("post_id")));
        r.post("api/v4/user/{user_id}/fb_app_requests", this::appRequests);
        r.post("api/v4/user/{user_id}/fb_first_degrees", this::firstDegrees);
    }

    private JsonObject requestOf(String userId, String requestId) {
        JsonObject request = db.get("partner_requests", requestId);
        if (request == null || !(userId.equals(refId(request, "user")) || userId.equals(refId(request, "friend")))) {
            throw notFound("partner request " + requestId);
        }
        return request;
    }

    private static void touch(JsonObject request) {
        request.addProperty("updated_time", now());
        request.addProperty("_millis", System.currentTimeMillis());
    }

    /** Keeps which partners the user last invited. */
    private Object updatePartners(Req req) {
        String me = id(user(req.p("userId")));
        JsonArray updated = new JsonArray();
        for (JsonObject sent : objects(req.body)) {
            if (id(sent) == null) {
                continue;
            }
            JsonObject request = requestOf(me, id(sent));
            child(request, "_last_invited").addProperty(me, b(sent, "last_invited"));
            updated.add(userPartnerView(request, me));
        }
        return updated;
    }

    /** The partners (confirmed) changed since last_sync_date (all when it is absent). */
    private Object syncPartners(Req req) {
        String me = id(user(req.p("id")));
        long since = millis(req.q("last_sync_date"));
        JsonArray partners = new JsonArray();
        for (JsonObject request : db.find("partner_requests", x -> me.equals(refId(x, "user")) || me.equals(refId(x, "friend")))) {
            if (l(request, "_millis", 0) > since && "Confirmed".equals(s(request, "status"))) {
                partners.add(userPartnerView(request, me));
            }
        }
        return obj("partners", partners);
    }

    private Object pendingRequests(Req req) {
        String me = id(user(req.p("userId")));
        JsonArray partners = new JsonArray();
        for (JsonObject request : db.find("partner_requests", x -> "Requested".equals(s(x, "status"))
                && (me.equals(refId(x, "user")) || me.equals(refId(x, "friend"))))) {
            partners.add(partnerRequestView(request, me));
        }
        return obj("partners", partners);
    }

    /**
     * Requested: asks the friend (confirms when the friend already asked). Confirmed: accepts the
     * friend's request. Revoked / Deleted / Hidden / Silent: ends or hides it.
     */
    private Object sendRequests(Req req) {
        JsonObject me = user(req.p("userId"));
        String myId = id(me);
        JsonArray partners = new JsonArray();
        for (JsonObject sent : objects(req.body)) {
            String friendId = id(user(refId(sent, "friend")));
            String status = s(sent, "status");
            List<JsonObject> between = requestsBetween(myId, friendId);
            // a removal carries the partner's user id as its id (the app keys it by the friend)
            JsonObject request = id(sent) != null && !"Deleted".equals(status) ? requestOf(myId, id(sent))
                    : between.isEmpty() ? null : between.get(between.size() - 1);
            boolean open = request != null && ("Requested".equals(s(request, "status")) || "Confirmed".equals(s(request, "status")));
            if ("Requested".equals(status) || ("Confirmed".equals(status) && !open)) {
                if (open && "Requested".equals(s(request, "status")) && friendId.equals(refId(request, "user"))) {
                    confirm(request);
                } else if (!open) {
                    request = db.insert("partner_requests", obj("user", ref(myId), "friend", ref(friendId), "status", "Requested",
                            "master_route", refId(sent, "master_route"), "created_time", now()));
                    notify(friendId, "partner-request", name(me) + " wants to be your partner", about(me));
                }
            } else if ("Confirmed".equals(status)) {
                if ("Requested".equals(s(request, "status")) && friendId.equals(refId(request, "user"))) {
                    confirm(request);
                }
            } else if (request != null && status != null) {
                request.addProperty("status", status);
            } else {
                throw notFound("partner request with " + friendId);
            }
            touch(request);
            partners.add(partnerRequestView(request, myId));
        }
        return obj("partners", partners);
    }

    private void confirm(JsonObject request) {
        request.addProperty("status", "Confirmed");
        String asker = refId(request, "user"), accepter = refId(request, "friend");
        notify(asker, "partner-confirmed", name(user(accepter)) + " is now your partner", about(user(accepter)));
        for (String[] pair : new String[][]{{asker, accepter}, {accepter, asker}}) {
            countAction(pair[0], "partner");
            activity(pair[0], "partner", obj("other_user", ref(pair[1]), "partner", userPartnerView(request, pair[0]),
                    "my_partner", userPartnerView(request, pair[1])));
        }
    }

    private Object partners(Req req) {
        String id = id(user(req.p("id")));
        List<JsonObject> confirmed = db.find("partner_requests", x -> "Confirmed".equals(s(x, "status"))
                && (id.equals(refId(x, "user")) || id.equals(refId(x, "friend"))));
        JsonArray partners = new JsonArray();
        for (JsonObject request : page(confirmed, req.qi("offset", 0), req.qi("limit", 20))) {
            partners.add(userPartnerView(request, id));
        }
        return obj("partners", partners);
    }

    /**
     * People the user may ride with and is not partnered or asking yet: the members of the master
     * route (or of the user's master routes, or of those along the given route), the users posting
     * on the given route, and the user's Facebook friends.
     */
    private Object suggestions(Req req, String masterRouteId, JsonObject route) {
        JsonObject me = user(req.p("id"));
        String myId = id(me);
        List<String> routes = new ArrayList<>();
        if (masterRouteId != null) {
            routes.add(masterRouteId);
        } else if (route != null) {
            for (JsonObject pr : parentRoutesAlong(route)) {
                routes.add(s(pr, "master_route"));
            }
        } else {
            for (JsonObject umr : joined(myId)) {
                routes.add(s(umr, "master_route"));
            }
        }
        List<String> seen = new ArrayList<>();
        JsonArray suggestions = new JsonArray();
        int limit = req.qi("limit", 20);
        for (String mr : routes) {
            for (JsonObject member : members(mr)) {
                suggest(suggestions, seen, myId, refId(member, "user"), null, db.get("master_routes", mr), limit);
            }
        }
        if (route != null) {
            for (JsonObject post : db.all("posts")) {
                if (active(post) && visible(post, myId) && sameEnds(routeOf(post), route)) {
                    suggest(suggestions, seen, myId, refId(post, "user"), post, null, limit);
                }
            }
        }
        for (JsonObject friend : facebookFriends(me)) {
            // a suggestion names a route, which the app shows: a friend is suggested with their first group
            List<JsonObject> friendsGroups = joined(id(friend));
            if (!friendsGroups.isEmpty()) {
                suggest(suggestions, seen, myId, id(friend), null, db.get("master_routes", s(friendsGroups.get(0), "master_route")), limit);
            }
        }
        return obj("suggestions", suggestions);
    }

    private void suggest(JsonArray suggestions, List<String> seen, String me, String other, JsonObject post, JsonObject mr, int limit) {
        if (other == null || other.equals(me) || seen.contains(other) || suggestions.size() >= limit || userOrNull(other) == null) {
            return;
        }
        for (JsonObject request : requestsBetween(me, other)) {
            if ("Requested".equals(s(request, "status")) || "Confirmed".equals(s(request, "status"))) {
                return;
            }
        }
        seen.add(other);
        JsonObject suggestion = obj("id", number(other), "user", publicUser(other));
        if (mr != null) {
            suggestion.add("master_route", masterRouteView(mr));
        }
        if (post != null && routeOf(post) != null) {
            suggestion.add("route", routeView(routeOf(post)));
        }
        if (post != null && o(post, "recurring") != null) {
            suggestion.add("recurring", copy(o(post, "recurring")));
            suggestion.addProperty("recurring_days", s(o(post, "recurring"), "days"));
        }
        suggestions.add(suggestion);
    }

    // -------------------------------------------------------------------------------- contacts

    /** Keeps each contact of its owner's address book (one per owner and phone or email). */
    private JsonArray saveContacts(Req req) {
        JsonArray saved = new JsonArray();
        for (JsonObject sent : objects(req.body)) {
            String owner = id(user(refId(sent, "user")));
            String phone = s(sent, "contact_phone_number"), email = s(sent, "contact_email");
            JsonObject contact = db.first("contacts", c -> owner.equals(refId(c, "user"))
                    && ((phone != null && phone.equals(s(c, "contact_phone_number"))) || (email != null && email.equals(s(c, "contact_email")))));
            if (contact == null) {
                contact = db.insert("contacts", obj("user", ref(owner), "created_time", now()));
            }
            merge(contact, sent, "id", "user");
            saved.add(clean(contact));
        }
        return saved;
    }

    private Object inviteContacts(Req req) {
        JsonArray contacts = saveContacts(req);
        for (JsonObject contact : objects(contacts)) {
            db.insert("invites", obj("user_id", refId(contact, "user"), "contact", id(contact), "source", "contacts", "created_time", now()));
        }
        return obj("user_contacts", contacts);
    }

    /**
     * Keeps the invitations; invited partners who use the app get a notification (for a post: to
     * join that ride).
     */
    private Object invite(Req req, String postId) {
        JsonObject me = user(req.p("user_id"));
        JsonObject post = postId == null ? null : db.get("posts", postId);
        if (postId != null && (post == null || !visible(post, id(me)))) {
            throw notFound("post " + postId);
        }
        for (JsonObject invited : objects(req.body)) {
            JsonObject contact = o(invited, "user_contact"), partner = o(invited, "user_partner");
            String friendId = partner == null ? null : refId(partner, "friend");
            db.insert("invites", obj("user_id", id(me), "post_id", postId, "contact", contact == null ? null : copy(contact),
                    "friend_id", friendId, "source", req.q("invitation_source"), "type", req.q("invitation_type"),
                    "extra_id", req.q("extra_id"), "created_time", now()));
            if (friendId != null && userOrNull(friendId) != null && !friendId.equals(id(me))) {
                if (post != null) {
                    boolean driving = b(post, "is_driving");
                    notify(friendId, driving ? "invite-partner-to-ride" : "request-partner-to-ride",
                            name(me) + (driving ? " invites you to a ride" : " asks you for a ride"), about(me, "post_id", postId));
                } else {
                    notify(friendId, "add-friends-to-community", name(me) + " invites you", about(me));
                }
            }
        }
        countAction(id(me), "invite");
        return obj("user_info", userInfo(me));
    }

    /** Keeps the Facebook app requests (invitations) the user sent to Facebook friends. */
    private Object appRequests(Req req) {
        JsonObject me = user(req.p("user_id"));
        for (JsonObject friend : objects(req.body)) {
            db.insert("fb_app_requests", obj("request_id", "req-" + db.next("fb_app_request_ids"), "user_id", id(me),
                    "to", s(friend, "uid"), "name", s(friend, "text"), "source", req.q("source"), "created_time", now()));
        }
        return obj("status", "ok");
    }

    /** Keeps the user's Facebook first-degree friends as the app read them. */
    private Object firstDegrees(Req req) {
        JsonObject me = user(req.p("user_id"));
        for (JsonObject friend : objects(req.body)) {
            String uid = s(friend, "uid");
            if (uid != null && s(me, "fb_id") != null && !facebookFriendIds(s(me, "fb_id")).contains(uid)) {
                server.addFacebookFriends(s(me, "fb_id"), uid);
            }
            if (uid != null && db.get("fb_profiles", uid) == null) {
                db.put("fb_profiles", obj("id", uid, "text", s(friend, "text"), "photo", s(friend, "photo"), "path", s(friend, "path")));
            }
        }
        return obj("status", "ok");
    }
}
