/*
 * Holds one social-network account of a user, stored in the social_networks table, and converts it
 * to and from the BMSocialNetwork transfer object. Every string field starts at an "invalid-..."
 * sentinel instead of null. newInstance and convert overwrite a field only when given a non-null
 * value, and toBMSocialNetwork turns sentinels back into nulls before sending. The nested List
 * adds lookup by network type and a login check, and deleteByUserId removes stored rows by their
 * user id column.
 */
package com.evbevia.beepme.model.entities.database;

import android.database.Cursor;

import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.entities.BMSocialNetwork;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.Serializable;

import timber.log.Timber;

public class SocialNetwork extends Model implements Serializable {
    private static final String TAG = SocialNetwork.class.getSimpleName();
    // Table name.
    static public final String TABLE_NAME = "social_networks";
    // Guest User Id.
    static public final String INVALID_GUEST_ID = "invalid-guest-id";
    // Null object returned when no social network matches.
    static public final SocialNetwork NULL = new SocialNetwork();
    // Default values.

    String id = INVALID_ID;
    /**
     * These sentinels are what toBMSocialNetwork compares against, so a field still holding its
     * default is sent as null.
     */
    String email = INVALID_EMAIL;
    String socialNetwork = SocialNetworkType.INVALID.toString();
    String socialNetworkId = INVALID_NETWORK_ID;
    String socialNetworkToken = INVALID_NETWORK_TOKEN;
    String socialNetworkUsername = INVALID_NETWORK_USERNAME;
    String imageUrl = INVALID_IMAGE_URL;
    /**
     * Comparing userId against User.NULL.id in toBMSocialNetwork decides whether the server gets
     * mUser or a user rebuilt from this stored id.
     */
    String userId = User.NULL.id;

    // User sent along with the social network while no backend
    // user id is known yet.
    User mUser;

    // Used when sending the social network to the server.
    String uuid;

    // String used to force a certain locale.
    String mForcedLocale;

    /**
     * These are compile-time constants, so their values are already in place when the static NULL
     * instance is built during class initialization, even though they are declared after it.
     */
    static private final String INVALID_ID = "invalid-id";
    static private final String INVALID_EMAIL = "invalid-email";
    static private final String INVALID_NETWORK_ID = "invalid-network-id";
    static private final String INVALID_NETWORK_TOKEN = "invalid-network-token";
    static private final String INVALID_NETWORK_USERNAME = "invalid-network-username";
    static private final String INVALID_IMAGE_URL = "invalid-image-url";

    /**
     * network is assigned even when null, replacing the INVALID default. id and username keep
     * their sentinels, so a new instance is sent without an id.
     */
    static public SocialNetwork newInstance(
            User user,
            String network,
            String networkId,
            String networkToken,
            String imageUrl,
            String email) {
        SocialNetwork instance = new SocialNetwork();
        // Defaults.
        instance.socialNetwork = network;
        // Arguments.
        if (networkId != null) instance.socialNetworkId = networkId;
        if (networkToken != null) instance.socialNetworkToken = networkToken;
        if (imageUrl != null) instance.imageUrl = imageUrl;
        if (email != null) instance.email = email;
        instance.mUser = user;

        return instance;
    }

    /**
     * Mutates and returns the given instance, so bmsn must not be null. Null fields in bmsn leave
     * the current values untouched, and userId is taken from the nested user's id through
     * toString().
     */
    static public SocialNetwork convert(SocialNetwork instance, BMSocialNetwork bmsn) {
        if (bmsn.id != null) instance.id = bmsn.id;
        if (bmsn.primaryEmail != null)
            instance.email = bmsn.primaryEmail;
        if (bmsn.socialNetwork != null)
            instance.socialNetwork = bmsn.socialNetwork;
        if (bmsn.socialNetworkId != null)
            instance.socialNetworkId = bmsn.socialNetworkId;
        if (bmsn.socialNetworkToken != null)
            instance.socialNetworkToken = bmsn.socialNetworkToken;
        if (bmsn.socialNetworkUserName != null)
            instance.socialNetworkUsername = bmsn.socialNetworkUserName;
        if (bmsn.user != null && bmsn.user.id != null)
            instance.userId = bmsn.user.id.toString();
        return instance;
    }

    /**
     * Starts from a fresh instance, so any field missing in bmsn keeps its sentinel.
     */
    static public SocialNetwork convert(BMSocialNetwork bmsn) {
        SocialNetwork instance = new SocialNetwork();
        convert(instance, bmsn);
        return instance;
    }

    /**
     * A null or sentinel guest id leaves guestId unset. Any other value is parsed with
     * Long.valueOf, which throws NumberFormatException if it is not numeric.
     */
    public BMSocialNetwork toBMSocialNetwork(String guestId) {
        BMSocialNetwork bmsn = toBMSocialNetwork();

        if (guestId != null && !guestId.equals(INVALID_GUEST_ID))
            bmsn.guestId = Long.valueOf(guestId);

        return bmsn;
    }

    public BMSocialNetwork toBMSocialNetwork() {
        BMSocialNetwork bmsn = new BMSocialNetwork();

        // If the attribute is equal to the default value,
        // we send a null. Else we send the actual value.
        bmsn.id = (id.equals(INVALID_ID)) ? null : id;
        bmsn.primaryEmail = (email.equals(INVALID_EMAIL)) ? null : email;
        bmsn.socialNetwork = (SocialNetworkType.INVALID.toString().equals(socialNetwork)) ?
                null : socialNetwork;
        bmsn.socialNetworkId = (socialNetworkId.equals(INVALID_NETWORK_ID)) ? null : socialNetworkId;
        bmsn.socialNetworkToken =
                (socialNetworkToken.equals(INVALID_NETWORK_TOKEN)) ? null : socialNetworkToken;
        bmsn.socialNetworkUserName =
                (socialNetworkUsername.equals(INVALID_NETWORK_USERNAME)) ?
                        null : socialNetworkUsername;
        bmsn.imageUrl = (imageUrl.equals(INVALID_IMAGE_URL)) ? null : imageUrl;
        bmsn.uuid = uuid;
        // The recommended locale is always the current app language. The forced locale stays null
        // unless setForcedLocale was called first.
        bmsn.recomendLocale = AppLocale.getBeepMeLocale().getLocale().getLanguage();
        bmsn.forceLocale = mForcedLocale;

        // With no stored user id, the attached mUser is sent if there is one, otherwise no user.
        // With a stored id, a user is built from that id and any mUser is ignored.
        if (userId.equals(User.NULL.id)) {
            if (mUser != null) {
                bmsn.user = mUser.toBMUser();
            } else {
                bmsn.user = null;
            }
        } else {
            bmsn.user = User.newInstance(userId).toBMUser();
        }

        return bmsn;
    }

    public void setForcedLocale(String locale) {
        mForcedLocale = locale;
    }

    /**
     * Deletes every row whose user_id column equals userId. The cursor returned by the query is
     * closed here when present.
     */
    static public void deleteByUserId(String userId) {
        Cursor cursor = new Delete()
                .from(SocialNetwork.class)
                .where(Condition.column(SocialNetwork$Table.USER_ID).eq(userId))
                .query();
        if (cursor != null) {
            Timber.e("user-" + userId + " got deleted");
            cursor.close();
        }
    }

    public String getId() {
        return id;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The constant is on the left, so a null token counts as valid and raises no exception.
     */
    private boolean hasValidToken() {
        return !INVALID_NETWORK_TOKEN.equals(socialNetworkToken);
    }


    // The Model of a collection of Social Networks.
    static public class List extends Model.List<SocialNetwork> {
        private boolean mAuthenticated;

        public List() {
            super();
        }

        public List(java.util.List<SocialNetwork> collection) {
            super();
            this.addAll(collection);
        }

        /**
         * A null input list gives an empty List, not null.
         */
        static public List convert(BMSocialNetwork.List network_list) {
            List list = new List();
            if (network_list != null) {
                for (BMSocialNetwork bm_network : network_list) {
                    SocialNetwork network = SocialNetwork.convert(bm_network);
                    list.add(network);
                }
            }
            return list;
        }

        /**
         * Only the first Facebook or Google entry is checked, and the method returns as soon as it
         * finds one. For example, [Google with the sentinel token, Facebook with a real token]
         * gives false. A list with neither type also gives false.
         */
        public boolean isAuthenticated() {
            for (SocialNetwork sn : this) {
                if (SocialNetworkType.FACEBOOK.toString().equals(sn.socialNetwork) ||
                        SocialNetworkType.GOOGLE.toString().equals(sn.socialNetwork)) {
                    return sn.hasValidToken();
                }
            }
            return false;
        }

        /**
         * Returns the shared NULL instance rather than null when nothing matches, so callers can
         * compare against SocialNetwork.NULL. type must not be null.
         */
        public SocialNetwork getByType(SocialNetworkType type) {
            for (SocialNetwork network : this) {
                if (type.toString().equals(network.socialNetwork)) {
                    return network;
                }
            }

            return NULL;
        }
    }

    // Supported social networks.
    public enum SocialNetworkType {
        /**
         * The text values are the strings stored in socialNetwork, and every comparison in this
         * class goes through toString().
         */
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        GUEST("Guest"),
        INVALID("invalid");

        private final String text;

        SocialNetworkType(String text) {
            this.text = text;
        }

        public String toString() {
            return text;
        }
    }
}
