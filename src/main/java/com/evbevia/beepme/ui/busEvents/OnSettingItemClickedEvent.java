/*
 * Carries an int setting item code and an enabled flag to bus listeners, named by the simple class
 * name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnSettingItemClickedEvent extends BaseEvent {

    private int settingItem;
    private boolean enabled;

    public OnSettingItemClickedEvent(int settingItem, boolean enabled) {
        super(OnSettingItemClickedEvent.class.getSimpleName());
        this.settingItem = settingItem;
        this.enabled = enabled;
    }

    /**
     * This overload never assigns enabled, so it keeps Java's default false and isEnabled()
     * returns false for events built here.
     */
    public OnSettingItemClickedEvent(int settingItem) {
        super(OnSettingItemClickedEvent.class.getSimpleName());
        this.settingItem = settingItem;
    }

    public int getSettingItem() {
        return settingItem;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
