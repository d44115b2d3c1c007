/*
 * Bus event naming a profile by id plus an optional index. The one-argument constructor falls back
 * to defaultIndex.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickProfileEvent extends BaseEvent {

    private String profileId;
    private int index;


    /**
     * Starts at -1 and is read each time the one-argument constructor runs, so changing it affects
     * only events built afterwards.
     */
    public static int defaultIndex = -1;

    public OnClickProfileEvent(String profileId) {
        super(OnClickProfileEvent.class.getSimpleName());
        this.profileId = profileId;
        this.index = defaultIndex;
    }

    public OnClickProfileEvent(String profileId, int index) {
        super(OnClickProfileEvent.class.getSimpleName());
        this.profileId = profileId;
        this.index = index;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getIndex() {
        return index;
    }
}
