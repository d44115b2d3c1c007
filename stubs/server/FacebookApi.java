// Part of the replacement for m.facebook.com, used for local runs and tests (served under /facebook/
// of BeepMeServer): the first-degree friends typeahead the app reads (friends as a test or the app's
// own Facebook logins made them known: BeepMeServer.addFacebookFriends, fb_first_degrees) and the pages
// of the Facebook group links the angel tasks hand out, as the viewer the link names sees them from the
// memberships the server keeps (fb_groups): the group feed for a member, the join request for one who
// asked to join, else the join form.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class FacebookApi extends Api {
    FacebookApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.get("facebook/ajax/typeahead/first_degree.php", this::firstDegree);
        r.get("facebook/groups/{group_id}", req -> groupPage(req.p("group_id"), req.q("viewer")));
        r.get("facebook/groups/{group_id}/", req -> groupPage(req.p("group_id"), req.q("viewer")));
        r.get("facebook/groups/", req -> groupPage(null, null));
    }

    /** The viewer's Facebook friends, as the typeahead lists them. */
    private Object firstDegree(Req req) {
        String viewer = req.q("viewer");
        JsonArray payload = new JsonArray();
        for (String fbId : facebookFriendIds(viewer)) {
            JsonObject profile = db.get("fb_profiles", fbId);
            JsonObject u = db.first("users", x -> fbId.equals(s(x, "fb_id")) && !b(x, "_deleted"));
            String name = u != null ? name(u) : s(profile, "text");
            String photo = u != null ? s(u, "image_url") : s(profile, "photo");
            photo = photo != null ? photo : "https://graph.facebook.com/" + fbId + "/picture"; // Facebook's default picture
            payload.add(obj("uid", fbId, "text", name, "path", "/profile.php?id=" + fbId, "photo", photo, "action", "friend",
                    "paths", obj("profile", "/profile.php?id=" + fbId)));
        }
        return obj("__ar", 1, "payload", payload, "__sf", null);
    }

    private Object groupPage(String groupId, String viewer) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Facebook group</title></head><body>");
        if (groupId == null || groupId.isEmpty()) {
            html.append("<h1>Groups</h1><ul>");
            for (JsonObject group : db.all("fb_groups")) {
                html.append("<li><a href=\"").append(escape(s(group, "fb_group_id"))).append("/\">")
                        .append(escape(s(group, "fb_group_id"))).append("</a></li>");
            }
            html.append("</ul>");
        } else {
            int members = db.find("fb_groups", g -> groupId.equals(s(g, "fb_group_id")) && "MEMBER".equalsIgnoreCase(s(g, "membership_status"))).size();
            JsonObject membership = db.first("fb_groups", g -> groupId.equals(s(g, "fb_group_id")) && String.valueOf(viewer).equals(refId(g, "user")));
            String status = String.valueOf(s(membership, "membership_status")).toUpperCase();
            String heading = "<h1>Group " + escape(groupId) + "</h1><p>" + members + " members</p>";
            if ("MEMBER".equals(status)) {
                html.append("<div id=\"m_story_permalink_view\">").append(heading).append("</div><div id=\"m_group_stories_container\">")
                        .append("<form method=\"post\"><textarea name=\"xc_message\"></textarea><button type=\"submit\">Post</button></form></div>");
            } else {
                boolean pending = "PENDING".equals(status);
                String button = pending ? "Cancel Join Request" : "Join Group";
                html.append(heading).append("<form method=\"post\" action=\"/a/group/").append(pending ? "cancel" : "join").append("/?group_id=")
                        .append(escape(groupId)).append("\"><button type=\"submit\" value=\"").append(button).append("\">").append(button).append("</button></form>");
            }
        }
        html.append("</body></html>");
        return new Router.Res(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
