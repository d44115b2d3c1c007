package com.evbevia.beepme.ui.busEvents;

/**
 * Posted by a network error row's retry button, with the code of the screen the row is on:
 * 0 groups tab, 1 notifications tab, 2 chat tab, 3 partners tab, 11 route screen, 13 profile
 * score tab.
 */
public class NoNetworkRetryEvent extends BaseEvent {

    private final int screen;

    public NoNetworkRetryEvent(int screen) {
        super(NoNetworkRetryEvent.class.getSimpleName());
        this.screen = screen;
    }

    /**
     * Every retry tap asks for a reload.
     */
    public boolean shouldRetry() {
        return true;
    }

    public boolean isFromChatTab() {
        return screen == 2;
    }

    public boolean isRouteScreen() {
        return screen == 11;
    }

    @Override
    public String toString() {
        return super.toString() + " screen=" + screen;
    }
}
