/*
 * Records that a push notification with a given token reached a state, received, seen or opened,
 * as a row in push_notification_state. Instances come from the factory methods, which fix the
 * state code, and saveOnce first queries for a row with the same state and token and saves only
 * when none is found. As a result, a token can hold one row per state. getReceived and getOpened
 * read rows back by state code, and List.deleteOpened deletes every opened row from the table.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class PushNotificationState extends Model implements Serializable {

    public static final String TABLE_NAME = "push_notification_state";

    /**
     * Integer codes stored in the state column; each factory method assigns exactly one of them.
     */
    private static final Integer STATE_RECEIVED = 1;
    private static final Integer STATE_SEEN = 2;
    private static final Integer STATE_OPENED = 3;

    Integer state;

    String token;

    Long id;

    private static final String TAG = PushNotificationState.class.getSimpleName();

    /**
     * The token is not checked, so a null token is saved as NULL.
     */
    public static PushNotificationState newReceivedInstance(String token){
        PushNotificationState notification = new PushNotificationState(token);
        notification.state = STATE_RECEIVED;
        return  notification;
    }

    public static PushNotificationState newOpenedInstance(String token){
        PushNotificationState state = new PushNotificationState(token);
        state.state = STATE_OPENED;
        return  state;
    }

    public static PushNotificationState newSeenInstance(String token){
        PushNotificationState state = new PushNotificationState(token);
        state.state = STATE_SEEN;
        return  state;
    }

    public PushNotificationState(String token){
        this.token = token;
    }

    public PushNotificationState(){}

    /**
     * Wraps the query result in the Serializable List so the whole set can be passed on as one
     * object.
     */
    public static PushNotificationState.List getReceived(){
        return new PushNotificationState.List(
                new Select()
                        .from(PushNotificationState.class)
                        .where(Condition.column("state").eq(STATE_RECEIVED))
                        .queryList());
    }

    public static PushNotificationState.List getOpened(){
        return new PushNotificationState.List(
                new Select()
                        .from(PushNotificationState.class)
                        .where(Condition.column("state").eq(STATE_OPENED))
                        .queryList());
    }

    public String getToken(){
        return this.token;
    }

    /**
     * Check, then save: for example, handling a received token "a" twice stores one received row,
     * but a later opened instance for "a" adds a second row because its state differs.
     */
    public void saveOnce(){
        if(!AlreadyExist()){
            this.save();
        }
    }

    private boolean AlreadyExist(){
        // querySingle returns null when no row matches both state and token, which is how absence
        // is detected.
        PushNotificationState result = new Select()
                .from(PushNotificationState.class)
                .where(Condition.column("state").eq(state))
                .and(Condition.column("token").eq(token))
                .querySingle();

        return result != null;
    }

    public static class List extends ArrayList<PushNotificationState> implements Serializable {

        public List() {

        }

        public List(java.util.List<PushNotificationState> list) {
            addAll(list);
        }

        /**
         * Issues a DELETE on the table for all rows in the opened state; it ignores the items held
         * in this list and does not remove them from it.
         */
        public void deleteOpened(){
            new Delete()
                    .from(PushNotificationState.class)
                    .where(Condition.column("state").is(STATE_OPENED))
                    .query();
        }
    }
}
