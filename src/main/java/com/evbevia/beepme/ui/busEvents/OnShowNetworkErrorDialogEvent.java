/*
 * A payload-free event, built with no arguments and named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnShowNetworkErrorDialogEvent extends BaseEvent {
    public OnShowNetworkErrorDialogEvent() {
        super(OnShowNetworkErrorDialogEvent.class.getSimpleName());
    }
}
