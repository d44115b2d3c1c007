/*
 * Base for notification events: a subclass passes the event name, and chained setters add user,
 * type, notification id, A/B test, locale, country and token properties. Each string setter skips
 * null, so absent fields are left out of the event.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NotificationEvent extends BaseEvent {
    public NotificationEvent(String eventName) {
        super(eventName);
    }

    /**
     * A null value is ignored rather than put, so a missing id neither adds the key nor replaces a
     * value already put.
     */
    public NotificationEvent userId(String value) {
        if (value != null)
            put("user_id", value);
        return this;
    }

    public NotificationEvent type(String value) {
        if (value != null)
        put("type", value);
        return this;
    }

    public NotificationEvent notificationId(String value) {
        if (value != null)
        put("ntf_id", value);
        return this;
    }

    public NotificationEvent abTesting(String value) {
        if (value != null)
        put("ab_testing", value);
        return this;
    }

    public NotificationEvent locale(String value) {
        if (value != null)
        put("locale", value);
        return this;
    }

    public NotificationEvent country(String value) {
        if (value != null)
        put("country", value);
        return this;
    }

    public NotificationEvent token(String value) {
        if (value != null)
        put("ntf_token", value);
        return this;
    }

    /**
     * Unlike the string setters, this takes an int with no null check, so the value is always put.
     */
    public NotificationEvent consolidateNumber(int value) {
        put("consolidate number", value);
        return this;
    }

}
