/*
 * Like the master route counterpart, carries one boolean set at construction and read through
 * isSyncing(), under its own simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnUserNotificationSyncAdapterStateChangedEvent extends BaseEvent {

    private boolean syncing;

    public OnUserNotificationSyncAdapterStateChangedEvent(boolean syncing) {
        super(OnUserNotificationSyncAdapterStateChangedEvent.class.getSimpleName());
        this.syncing = syncing;
    }

    public boolean isSyncing() {
        return syncing;
    }
}
