package com.evbevia.beepme.ui.busEvents;

/**
 * Posted when a pending karma credit's countdown ends. pendingId names the credit and
 * pendingCredit is the karma it adds.
 */
public class OnKarmaPendingTimeOverEvent extends BaseEvent {

    private String pendingId;
    private long pendingCredit;

    public OnKarmaPendingTimeOverEvent(String pendingId, long pendingCredit) {
        // This literal equals the class's simple name.
        super("OnKarmaPendingTimeOverEvent");
        this.pendingId = pendingId;
        this.pendingCredit = pendingCredit;
    }

    public String getPendingId() {
        return pendingId;
    }

    public long getPendingCredit() {
        return pendingCredit;
    }


}
