/*
 * Base for handlers of server push messages. Each handler pairs an Android context and a log tag
 * with a PushArguments object that parses the message, and subclasses implement show. The shared
 * code reports received and shown analytics events and logs under the handler's tag. PushArguments
 * turns a raw message data map or a JSON string into a flat string-to-string map. Its getters read
 * keys from that map with fixed fallbacks when a key is absent, such as -1, 0, "-1" or a date a
 * year back.
 */
package com.evbevia.beepme.model.pushMessages;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.fabric.Exceptions.BadNotificationException;
import com.evbevia.beepme.app.analytics.fabric.Exceptions.OldNotificationFormatException;
import com.evbevia.beepme.app.analytics.mixpanel.events.NotificationEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.NotificationReceivedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.NotificationShowedEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Handles a push message sent by the server.
 */
public abstract class AbstractPushHandler {
    protected final Context context;
    protected final String tag;
    private final PushArguments arguments;

    public AbstractPushHandler(final Context context, final String tag, PushArguments arguments) {
        this.context = context;
        this.tag = tag;
        this.arguments = arguments;
    }

    /**
     * Returns the JSON text the params were parsed from. Only the map-based constructor sets it,
     * so arguments built from a string return null here.
     */
    public String getPayload() {
        return arguments.parameters;
    }

    /**
     * The messaging service reads this to decide whether to save a received-state record.
     */
    public String getToken() {
        return arguments.getToken();
    }

    /**
     * Builds a received event from the analytics fields copied out of params. Any key absent from
     * the message is passed on as null.
     */
    public void trackReceived() {
        final NotificationEvent event = new NotificationReceivedEvent()
                .notificationId(arguments.getMxId())
                .type(arguments.getMxType())
                .userId(arguments.getMxUserId())
                .country(arguments.getCountry())
                .abTesting(arguments.getAbTesting())
                .locale(arguments.getLocale());

        EvbeVia.mixPanel.track(event);
    }

    /**
     * Sends the same fields as trackReceived, reported as a shown event.
     */
    public void trackShown() {
        final NotificationEvent event = new NotificationShowedEvent()
                .notificationId(arguments.getMxId())
                .type(arguments.getMxType())
                .userId(arguments.getMxUserId())
                .country(arguments.getCountry())
                .abTesting(arguments.getAbTesting())
                .locale(arguments.getLocale());

        EvbeVia.mixPanel.track(event);
    }

    public void logInfo(final String message) {
        Timber.tag(tag).i(message);
    }

    public void logDebug(final String message) {
        Timber.tag(tag).d(message);
    }

    public void logError(final String message) {
        Timber.tag(tag).e(message);
    }

    /**
     * Each subclass decides how to present the message. The messaging service calls this for every
     * received message, after any token bookkeeping.
     */
    public abstract void show(Context context);

    /**
     * Parsed view of one push message, with every payload key available as a string.
     */
    public static class PushArguments {

        private static final String TAG = PushArguments.class.getSimpleName();
        /**
         * Flat map of payload keys to string values. Every getter below reads from it, and it is
         * empty when the payload is absent or blank.
         */
        private final HashMap<String, String> params;

        /* boolean values */
        private boolean enabled = true;
        /**
         * handled and displayed start false and become true only through markHandled and
         * markDisplayed. Nothing in this class resets them.
         */
        private boolean handled;
        private boolean displayed;

        private String parameters;
        private String mxType;
        private String mxPlatform;
        private String mxUserId;
        private String mxEnv;
        private String mxId;
        private String country;
        private String abTesting;
        private String locale;
        /**
         * Sent time from the message's Date extra, or null when that extra is absent.
         */
        private Date date;

        /**
         * Builds from the raw message data map. params come from the JSON payload, and the
         * analytics fields are copied out once here.
         */
        public PushArguments(final Map<String, String> extras) {

            params = extractParams(extras);
            // Joda's parse expects ISO-8601 text and throws IllegalArgumentException for any other
            // format, which aborts construction.
            date = extras.containsKey("Date") ? DateTime.parse(extras.get("Date")).toDate() : null;

            mxType = params.get("mx_type");
            mxPlatform = params.get("mx_platform");
            mxUserId = params.get("mx_user_id");
            mxEnv = params.get("mx_env");
            mxId = params.get("mx_id");
            country = params.get("country");
            abTesting = params.get("ab_testing");
            locale = params.get("locale");
        }

        /**
         * Builds from a JSON string. No Date is read, and the raw text is not kept in parameters.
         */
        public PushArguments(final String arguments) {
            params = parseParams(arguments);

            mxType = params.get("mx_type");
            mxPlatform = params.get("mx_platform");
            mxUserId = params.get("mx_user_id");
            mxEnv = params.get("mx_env");
            mxId = params.get("mx_id");
            country = params.get("country");
            abTesting = params.get("ab_testing");
            locale = params.get("locale");
        }

        private HashMap<String, String> extractParams(final Map<String, String> extras) {

            // The JSON payload is expected under parameters; older messages put it under u
            // instead.
            this.parameters = extras.get("parameters");
            //try old format
            if (this.parameters == null || this.parameters.isEmpty()) {
                this.parameters = extras.get("u");
                if (this.parameters == null || this.parameters.isEmpty()) {
                    // With neither key set, the error is logged with a dump of the extras and an
                    // empty map is returned. Every getter then falls back to null or its default.
                    Timber.e(new BadNotificationException(describe(extras)), "Bad Notification params");
                    return new HashMap<String, String>();
                } else {
                    // The old key is still parsed; the exception is only logged for reporting.
                    Timber.e(new OldNotificationFormatException(describe(extras)), "Old Notification format");
                }
            }

            final HashMap<String, String> params = parseJson(this.parameters);

            // A top-level title extra is copied into content, replacing any content key from the
            // JSON. getContent returns it when message_content is absent.
            if (extras.containsKey("title")) {
                params.put("content", extras.get("title"));
            }

            return params;
        }

        private HashMap<String, String> parseParams(final String params) {
            // Null or empty input yields an empty map and never reaches Gson.
            return (params == null || params.isEmpty()) ? new HashMap<String, String>() : parseJson(params);
        }

        /**
         * Gson reads the text as a flat object with string values. Malformed JSON throws
         * JsonSyntaxException out of the constructor.
         */
        private HashMap<String, String> parseJson(final String arguments) {
            final Gson gson = new Gson();
            return gson.fromJson(arguments, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }

        public static String describe(final Map<String, String> extras) {
            String description = "";
            description += "!!!!!!!!!!!!NEW!!!!!!!!!!!!!!! Push Notification Extra:\n";
            description += "Push Notification Extra: [Date: " + new Date() + "\n"   ;
            description += extras.toString();
            return description;
        }

        /**
         * @return the notification type, "broadcast" when none is given
         */
        public String getNotificationType() {
            return params.containsKey("notification_type") ? params.get("notification_type") : "broadcast" ;
        }

        public String getToken() {
            return params.get("token");
        }

        public String getMxId() {
            return mxId;
        }

        public String getMxType() {
            return mxType;
        }

        public String getMxUserId() {
            return mxUserId;
        }

        public String getCountry() {
            return country;
        }

        public String getAbTesting() {
            return abTesting;
        }

        public String getLocale() {
            return locale;
        }

        /**
         * message_title takes priority and gets the RTL prefix from AppLocale. Without it the app
         * name resource is used, so the result is never null.
         */
        public String getTitle(Context context) {
            return getMessageTitle() != null ? AppLocale.getRtlPrefix() + getMessageTitle()
                    : context.getString(R.string.app_name);

        }

        private String getMessageTitle() {
            return params.get("message_title");
        }

        /**
         * Prefers image_url. Otherwise, for fb_id "123", it returns the Facebook Graph picture URL
         * for 123 at 140 by 140. With neither key it returns null.
         */
        public String getImageUrl() {
            return (params.get("image_url") != null) ? params.get("image_url") :
                    (getFbId() != null) ? "https://graph.facebook.com/" + getFbId() + "/picture?type=large&height=140&width=140" : null;
        }

        /**
         * Returns message_content with the RTL prefix, or else the raw content key, which may hold
         * the title copied in extractParams. Returns null when both are absent.
         */
        public String getContent() {
            return (getMessageContent() != null) ? AppLocale.getRtlPrefix() + getMessageContent() :
                    getRawContent();
        }

        private String getRawContent() {
            return params.get("content");
        }

        private String getMessageContent() {
            return params.get("message_content");
        }

        public boolean hasImageUrl() {
            return params.containsKey("image_url");
        }

        public boolean hasUserName() {
            return params.containsKey("user_name");
        }

        public String getUserName() {
            return params.get("user_name");
        }

        public String getPostId() {
            return params.get("post_id");
        }

        public String getTargetUserId() {
            return params.get("user_id");
        }

        public String getFbId() {
            return params.get("fb_id");
        }

        public String getGoTo() {
            return params.get("go_to");
        }

        /**
         * Returns -1 when p_route_count is absent; a non-numeric value throws
         * NumberFormatException.
         */
        public int getPRouteCount() {
            final String prouteCountString = params.get("p_route_count");
            return prouteCountString == null ? -1 : Integer.parseInt(prouteCountString);
        }

        public int getMRouteCount() {
            final String mrouteCountString = params.get("m_route_count");
            return mrouteCountString == null ? -1 : Integer.parseInt(mrouteCountString);
        }

        /**
         * tomorrow_date holds epoch milliseconds; for example, "86400000" gives one day after
         * 1970-01-01 UTC. When the key is absent, a moment one year ago is returned, so that
         * fallback always lies in the past.
         */
        public DateTime getTomorrowDate() {
            if (params.get("tomorrow_date") == null)
                return DateTime.now().minusYears(1);

            return new DateTime(Long.parseLong(params.get("tomorrow_date")));
        }

        public String getUmrId() {
            return params.get("umr_id");
        }

        public String getMRouteId() {
            return params.get("m_route_id");
        }

        /**
         * Each bonus getter returns 0 when its key is absent and throws NumberFormatException on
         * non-numeric text.
         */
        public int getBonusPoints() {
            final String bonusStr = params.get("bonus_points");
            return bonusStr != null ? Integer.parseInt(bonusStr) : 0;
        }

        public int getBonusCoins() {
            final String bonusStr = params.get("bonus_coins");
            return bonusStr != null ? Integer.parseInt(bonusStr) : 0;
        }

        public int getBonusKarma() {
            final String bonusStr = params.get("bonus_karma");
            return bonusStr != null ? Integer.parseInt(bonusStr) : 0;
        }

        public String getSignedUserId() {
            final String id = params.get("signed_used_id");
            return id == null ? "-1" : id;
        }

        public String getPRouteId() {
            return params.get("p_route_id");
        }

        /**
         * Joins the two keys with a comma: ntf_posts "a,b" and go_to "c" give "a,b,c". If one is
         * absent the other is returned alone, and if both are absent the result is null.
         */
        public String getPosts() {
            final String ntfPosts = params.get("ntf_posts");
            final String goto_ = getGoTo();
            return (ntfPosts == null) ? goto_
                    : goto_ == null ? ntfPosts : ntfPosts + "," + goto_;
        }

        public String getNumOfRequests() {
            return params.get("num_of_requests");
        }

        public boolean hasNewVersion() {
            return params.containsKey("new_version_code");
        }

        public String getNewVersionCode() {
            return params.get("new_version_code");
        }

        public boolean hasContentText() {
            return params.containsKey("content_text");
        }

        public boolean hasContentTitle() {
            return params.containsKey("content_title");
        }

        /**
         * Only the exact text "true" makes the message silent; "True" or a missing key does not.
         */
        public boolean isSilent() {
            return params.containsKey("silent") && params.get("silent").equals("true");
        }

        public String getContentTitle() {
            return params.get("content_title");
        }

        public String getContentText() {
            return params.get("content_text");
        }

        public boolean hasMessageId() {
            return params.containsKey("message_id");
        }

        public String getMessageId() {
            return params.get("message_id");
        }

        public String getMessageType() {
            return params.get("message_type");
        }

        public boolean hasConversationId() {
            return params.containsKey("conversation_id");
        }

        public String getConversationId() {
            return params.get("conversation_id");
        }

        public boolean isHandled() {
            return handled;
        }

        public void markHandled() {
            this.handled = true;
        }

        public boolean isDisplayed() {
            return displayed;
        }

        public void markDisplayed() {
            this.displayed = true;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Broadcast is disabled only when the key is exactly "false"; a missing key leaves it
         * allowed.
         */
        public boolean isBroadcastDisabled() {
            return params.containsKey("broadcast") && params.get("broadcast").equals("false");
        }

        /**
         * Returns 0 when credit is absent; a non-numeric value throws NumberFormatException.
         */
        public Long getCredit() {
            return params.containsKey("credit") ? Long.valueOf(params.get("credit")) : Long.valueOf(0L);
        }

    }

}
