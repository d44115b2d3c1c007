package com.evbevia.beepme.ui.busEvents;

/**
 * Base of the bus events: each carries only its name, which toString shows in the subscribers'
 * logs.
 */
public class BaseEvent {

    private final String name;

    protected BaseEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BusEvent{name='" + name + "'}";
    }
}
