// Part of the replacement for the app's server, used for local runs and tests: chat conversations
// between users and their messages, with each participant's read / pulled marks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatApi extends Api {
    ChatApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.post("api/v4/conversation", this::post);
        r.post("api/v4/user/{user_id}/conversation/{conversation_id}/seen", this::seen);
        r.get("api/v4/user/{user_id}/conversation/{conversation_id}/unreceived", this::unreceived);
        r.get("api/v4/user/{user_id}/conversations", this::conversations);
        r.get("api/v4/user/{user_id}/conversation/{conversation_id}/messages", this::messages);
    }

    private static List<String> participantIds(JsonObject conversation) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : objects(conversation.get("participants"))) {
            ids.add(id(p));
        }
        return ids;
    }

    private JsonObject conversation(String userId, String conversationId) {
        JsonObject c = db.get("conversations", conversationId);
        if (c == null || !participantIds(c).contains(id(user(userId)))) {
            throw notFound("conversation " + conversationId + " of user " + userId);
        }
        return c;
    }

    private static void mark(JsonObject conversation, String userId, String key) {
        JsonObject reads = child(child(conversation, "_reads"), userId);
        reads.addProperty(key, System.currentTimeMillis());
        reads.addProperty(key + "_text", now());
    }

    /** The conversation as the viewer sees it, with the given messages. */
    private JsonObject view(JsonObject c, String viewerId, List<JsonObject> messages) {
        JsonObject v = clean(c);
        JsonArray participants = new JsonArray();
        for (String userId : participantIds(c)) {
            JsonObject reads = o(o(c, "_reads"), userId);
            participants.add(obj("id", id(c) + "-" + userId, "user", publicUser(userId), "joined_at", s(reads, "joined_at_text"),
                    "last_read_at", s(reads, "last_read_at_text"), "last_pulled_at", s(reads, "last_pulled_at_text")));
        }
        v.add("participants", participants);
        JsonArray list = new JsonArray();
        for (JsonObject m : messages) {
            list.add(expand(clean(m)));
        }
        v.add("messages", list);
        List<JsonObject> all = messagesOf(id(c));
        v.addProperty("total_number_of_messages", all.size());
        v.addProperty("number_of_unseen_messages", viewerId == null ? 0 : unseenMessages(c, viewerId));
        if (!all.isEmpty()) {
            v.add("first_message_id", all.get(0).get("id"));
        }
        return (JsonObject) expand(v);
    }

    /**
     * Posts the body's messages to its conversation: the one named by id, else the conversation
     * of the same participants and subject, else a new one. Answers with the messages just kept.
     */
    private Object post(Req req) {
        JsonObject sent = req.json();
        List<String> people = new ArrayList<>();
        String initiator = refId(sent, "initiator");
        if (initiator != null) {
            people.add(id(user(initiator)));
        }
        for (JsonObject p : objects(sent.get("participants"))) {
            String userId = refId(p, "user");
            if (userId != null && !people.contains(userId)) {
                people.add(id(user(userId)));
            }
        }
        List<JsonObject> sentMessages = objects(sent.get("messages"));
        JsonObject c;
        if (id(sent) != null) {
            c = db.get("conversations", id(sent));
            if (c == null) {
                throw notFound("conversation " + id(sent));
            }
        } else {
            c = db.first("conversations", x -> participantIds(x).containsAll(people) && people.containsAll(participantIds(x))
                    && String.valueOf(s(sent, "subject_type")).equals(String.valueOf(s(x, "subject_type")))
                    && String.valueOf(s(sent, "subject_model")).equals(String.valueOf(s(x, "subject_model"))));
            if (c == null) {
                if (people.size() < 2) {
                    throw new Router.HttpError(400, "a conversation needs two participants");
                }
                c = db.insert("conversations", obj("title", s(sent, "title"), "initiator", ref(people.get(0)),
                        "participants", new ArrayList<>(), "subject_type", s(sent, "subject_type"), "subject_model", s(sent, "subject_model"),
                        "created_time", now()));
                for (String userId : people) {
                    c.getAsJsonArray("participants").add(ref(userId));
                    mark(c, userId, "joined_at");
                }
            }
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject m : sentMessages) {
            String sender = refId(m, "sender") != null ? refId(m, "sender") : initiator;
            if (sender == null || !participantIds(c).contains(sender)) {
                throw new Router.HttpError(403, "sender " + sender + " is not in conversation " + id(c));
            }
            JsonObject message = db.insert("messages", obj("conversation_id", id(c), "conversation", ref(id(c)),
                    "sender", ref(sender), "text", s(m, "text"), "sent_at", now(), "_millis", System.currentTimeMillis(),
                    "sending_platform", s(m, "sending_platform"), "messaging_platform", s(m, "messaging_platform"),
                    "status", "SENT", "message_token", s(m, "message_token"), "message_type", s(m, "message_type")));
            kept.add(message);
            mark(c, sender, "last_read_at");
            mark(c, sender, "last_pulled_at");
            if (s(m, "message_type") == null) {
                c.addProperty("last_message_at", now());
                for (String userId : participantIds(c)) {
                    if (!userId.equals(sender)) {
                        JsonObject p = obj(about(user(sender), "notification_type", "chat-message", "conversation_id", id(c),
                                "message_id", id(message), "content_title", name(user(sender)), "content_text", s(message, "text")));
                        push(userId, p);
                    }
                }
            }
        }
        return obj("conversation", view(c, initiator, kept));
    }

    /** The user has read the conversation: the others' messages become SEEN. */
    private Object seen(Req req) {
        String userId = req.p("user_id");
        JsonObject c = conversation(userId, req.p("conversation_id"));
        JsonObject last = null;
        Map<String, JsonObject> lastSeenOf = new LinkedHashMap<>();
        for (JsonObject m : messagesOf(id(c))) {
            if (!userId.equals(refId(m, "sender"))) {
                if (!"SEEN".equals(s(m, "status"))) {
                    lastSeenOf.put(refId(m, "sender"), m);
                }
                m.addProperty("status", "SEEN");
                last = m;
            }
        }
        for (Map.Entry<String, JsonObject> seen : lastSeenOf.entrySet()) { // the senders learn their messages were seen
            push(seen.getKey(), obj("notification_type", "chat-control-message", "message_type", "SEEN", "conversation_id", id(c),
                    "message_id", id(seen.getValue()), "user_id", userId));
        }
        mark(c, userId, "last_read_at");
        JsonObject v = view(c, userId, new ArrayList<JsonObject>());
        if (last != null) {
            v.add("control_message", obj("sender", publicUser(userId), "conversation", ref(id(c)), "status", "SENT",
                    "message_type", "SEEN", "message_token", s(last, "message_token"), "sent_at", now(), "sending_platform", "Android"));
        }
        return obj("message", last == null ? null : expand(clean(last)), "conversation", v);
    }

    /** The others' messages the user's device has not pulled yet; they become DELIVERED. */
    private Object unreceived(Req req) {
        String userId = req.p("user_id");
        JsonObject c = conversation(userId, req.p("conversation_id"));
        long pulled = readMark(c, userId, "last_pulled_at");
        List<JsonObject> fresh = new ArrayList<>();
        for (JsonObject m : messagesOf(id(c))) {
            if (!userId.equals(refId(m, "sender")) && l(m, "_millis", 0) > pulled) {
                if ("SENT".equals(s(m, "status"))) {
                    m.addProperty("status", "DELIVERED");
                }
                fresh.add(m);
            }
        }
        mark(c, userId, "last_pulled_at");
        return obj("conversation", view(c, userId, fresh));
    }

    /** The user's conversations, latest message first, each with its latest message. */
    private Object conversations(Req req) {
        String userId = id(user(req.p("user_id")));
        List<JsonObject> mine = db.find("conversations", c -> participantIds(c).contains(userId));
        mine.sort(Comparator.comparing((JsonObject c) -> c.has("last_message_at") ? s(c, "last_message_at") : s(c, "created_time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : page(mine, req.qi("offset", 0), req.qi("limit", 20))) {
            List<JsonObject> messages = messagesOf(id(c));
            list.add(view(c, userId, messages.isEmpty() ? messages : messages.subList(messages.size() - 1, messages.size())));
        }
        return obj("conversations", list);
    }

    /** A page of messages older than before_message_id (the latest when it is 0 or less), oldest first. */
    private Object messages(Req req) {
        String userId = req.p("user_id");
        JsonObject c = conversation(userId, req.p("conversation_id"));
        long before = Long.parseLong(req.q("before_message_id") == null ? "0" : req.q("before_message_id"));
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : messagesOf(id(c))) {
            if (before <= 0 || l(m, "id", 0) < before) {
                older.add(m);
            }
        }
        Collections.reverse(older);
        List<JsonObject> page = page(older, req.qi("offset", 0), req.qi("limit", 20));
        Collections.reverse(page);
        return obj("conversation", view(c, userId, page));
    }
}
