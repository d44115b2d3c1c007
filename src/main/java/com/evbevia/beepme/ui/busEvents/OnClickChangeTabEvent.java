/*
 * Bus event that carries the index of the tab to switch to; the index is final and cannot change
 * once the event is built.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickChangeTabEvent extends BaseEvent {

    private final int tabIndex;

    public OnClickChangeTabEvent(int tabIndex) {
        super(OnClickChangeTabEvent.class.getSimpleName());
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

}
