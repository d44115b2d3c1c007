/*
 * BasePostEvent subclass whose protected constructor passes null for both the name and the post.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickMatchScoreEvent extends BasePostEvent {


    protected OnClickMatchScoreEvent() {
        super(null, null);
    }

}
