/*
 * Body reporting that a push notification was opened, identified only by its token. The nested
 * List gives a list of these bodies a concrete type.
 */
package com.evbevia.beepme.data.network.requests.bodies;

import com.evbevia.beepme.data.network.BeepMeField;

import java.util.ArrayList;

public class BMPushNotificationsOpenedBody {

    @BeepMeField
    public String token;

    public BMPushNotificationsOpenedBody(String token) {
        this.token = token;
    }

    public static class List extends ArrayList<BMPushNotificationsOpenedBody> {
    }
}
