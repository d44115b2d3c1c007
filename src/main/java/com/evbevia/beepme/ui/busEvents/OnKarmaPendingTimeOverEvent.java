package com.evbevia.beepme.ui.busEvents;

/**
 * Timeout for the pending item identified by pendingId. timeoutMillis is a long number of
 * milliseconds.
 */
public class OnKarmaPendingTimeOverEvent extends BaseEvent {

    private String pendingId;
    private long timeoutMillis;

    public OnKarmaPendingTimeOverEvent(String pendingId, long timeoutMillis) {
        // This literal equals the class's simple name.
        super("OnKarmaPendingTimeOverEvent");
        this.pendingId = pendingId;
        this.timeoutMillis = timeoutMillis;
    }

    public String getPendingId() {
        return pendingId;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }


}
