/*
 * Builds a caller-named event through the newInstance factory, with optional type and source and
 * further string pairs added via addKeyValue.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class TypeSourceEvent extends BaseEvent {

    public static TypeSourceEvent newInstance(String tag, String name, String source) {
        return new TypeSourceEvent(tag, name, source);
    }

    private TypeSourceEvent(String tag, String name, String source) {
        super(tag);

        // A null name or source leaves its key out rather than storing a null value.
        if (name != null) {
            put("type", name);
        }

        if (source != null) {
            put("source", source);
        }
    }

    public TypeSourceEvent addKeyValue(String key, String value) {
        put(key, value);
        return this;
    }
}
