/*
 * Event for a sent chat message, with chained setters for source, a second source, a
 * new-conversation flag and a retry flag.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ChatMessageSentEvent extends BaseEvent {
    public ChatMessageSentEvent() {
        super("chat message sent");
    }

    /**
     * firstTime and retry write the same "retry" key, false and true, so whichever runs last
     * decides the value.
     */
    public ChatMessageSentEvent firstTime() {
        put("retry", false);
        return this;
    }

    public ChatMessageSentEvent retry() {
        put("retry", true);
        return this;
    }

    public ChatMessageSentEvent source(String source) {
        put("source", source);
        return this;
    }

    public ChatMessageSentEvent source1(String source1) {
        put("source1", source1);
        return this;
    }

    public ChatMessageSentEvent newConversation(boolean newConversation) {
        put("new conversation", newConversation);
        return this;
    }
}
