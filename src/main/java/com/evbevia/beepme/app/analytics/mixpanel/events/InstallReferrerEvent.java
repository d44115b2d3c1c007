/*
 * Event for install attribution: fromRegistration true gives "signup referrer", false "Install
 * referrer". The shared referrer properties come from track itself.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class InstallReferrerEvent extends BaseEvent {
    private static final String TAG = InstallReferrerEvent.class.getSimpleName();

    public InstallReferrerEvent(boolean fromRegistration) {
        super(fromRegistration ? "signup referrer" :  "Install referrer");
    }

    /**
     * A null id leaves the "fb request ids" key out instead of sending it as null.
     */
    public InstallReferrerEvent withFbRequestId(String fbRequestId) {
        if (fbRequestId != null) {
            put("fb request ids", fbRequestId);
        }

        return this;
    }
}
