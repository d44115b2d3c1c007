/*
 * Carries one boolean, fixed at construction, that listeners read through isSyncing(); the event
 * name is the simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnUserMasterRouteSyncAdapterStateChangedEvent extends BaseEvent {

    private boolean syncing;

    public OnUserMasterRouteSyncAdapterStateChangedEvent(boolean syncing) {
        super(OnUserMasterRouteSyncAdapterStateChangedEvent.class.getSimpleName());
        this.syncing = syncing;
    }

    public boolean isSyncing() {
        return syncing;
    }
}
