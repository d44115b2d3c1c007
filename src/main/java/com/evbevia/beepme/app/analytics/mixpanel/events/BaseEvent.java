/*
 * Builds a named analytics event as a key-to-value property map and sends it to Mixpanel.
 * Subclasses fill the map through put in their constructors and chained setters. track then
 * identifies the current user if valid, appends shared A/B, version and install-referrer
 * properties, and sends the map as JSON under the event name. Events can also travel through a
 * Parcel, which turns every value into a string.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.util.InstallReferrerUtil;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEvent implements Parcelable {
    private final String mName;
    /**
     * A HashMap, so a second put under the same key replaces the earlier value, and key order is
     * not kept.
     */
    private final Map<String, Object> mProperties;

    protected BaseEvent(String name) {
        mProperties = new HashMap<>();
        this.mName = name;
    }

    protected void put(String key, Object value) {
        mProperties.put(key, value);
    }

    /**
     * Final, so subclasses cannot change the order: identify, then shared properties, then send.
     * Shared keys are put after the subclass's own, so a subclass value under a key such as "is
     * qa" is replaced. A second call re-puts the shared keys with current values.
     */
    public final void track(MixpanelAPI mixpanel) {
        com.evbevia.beepme.model.entities.database.User dbUser = EvbeVia.appUser().getUser();
        // An invalid stored user is not identified, but the event is still sent.
        if (dbUser.isValid()) {
            identify(dbUser, mixpanel);
        }

        addABTesting();
        addSystemParams();
        addInstallReferrer();

        mixpanel.track(mName, new JSONObject(mProperties));
    }

    private void addSystemParams() {
        put("beepme version", "2.9.22");
        put("beepme version code", 230);
        put("beepme user id", EvbeVia.appUser().getBeepMeId());
        put("beepme is pro", EvbeVia.appUser().getUser().isPro());
    }

    private void addABTesting() {
        put("is qa", EvbeVia.appUser().isQA());
        put("ab test version", EvbeVia.appUser().getUser().getAbTestType());
    }

    /**
     * Adds only the non-null referrer fields from InstallReferrerUtil's static state, and nothing
     * at all when hasReferrer is false.
     */
    private void addInstallReferrer() {
        if (InstallReferrerUtil.hasReferrer) {
            if (InstallReferrerUtil.utmSource != null) {
                put("utm source bm", InstallReferrerUtil.utmSource);
            }
            if (InstallReferrerUtil.utmName != null) {
                put("utm name bm", InstallReferrerUtil.utmName);
            }
            if (InstallReferrerUtil.utmMedium != null) {
                put("utm medium bm", InstallReferrerUtil.utmMedium);
            }
            if (InstallReferrerUtil.utmContent != null) {
                put("utm content bm", InstallReferrerUtil.utmContent);
            }
            if (InstallReferrerUtil.actionClicked != null) {
                put("utm action clicked bm", InstallReferrerUtil.actionClicked);
            }
            if (InstallReferrerUtil.utmTerm != null) {
                put("utm term bm", InstallReferrerUtil.utmTerm);
            }
            if (InstallReferrerUtil.campaignId != null) {
                put("utm campaign bm", InstallReferrerUtil.campaignId);
            }
            if (InstallReferrerUtil.referrer != null) {
                put("referring user bm", InstallReferrerUtil.referrer);
            }
            if (InstallReferrerUtil.referrerRaw != null) {
                put("raw referrer bm", InstallReferrerUtil.referrerRaw);
            }
        }
    }

    /**
     * Uses the user id as the distinct id for both events and the people profile; "created" goes
     * through setOnce, so the first value sent is kept. A JSONException is printed, and a failed
     * put skips the rest of its block.
     */
    public void identify(User dbUser, MixpanelAPI mixpanel) {
        mixpanel.identify(String.valueOf(dbUser.getId()));
        mixpanel.getPeople().identify(String.valueOf(dbUser.getId()));

        JSONObject setOnceProperties = new JSONObject();
        try {
            setOnceProperties.put("created", dbUser.getCreatedTime());
            mixpanel.getPeople().setOnce(setOnceProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject profileProperties = new JSONObject();
        try {
            profileProperties.put("$email", dbUser.getEmail());
            profileProperties.put("$name", dbUser.getFullName());
            profileProperties.put("$first_name", dbUser.getFirstName());
            profileProperties.put("$last_name", dbUser.getLastName());
            profileProperties.put("Facebook_ID", dbUser.getFacebookId());
            profileProperties.put("Gender", dbUser.getGender().name().toLowerCase());
            profileProperties.put("$phone", dbUser.getPhone());
            profileProperties.put("site_language", dbUser.getLocale().getLocale().getLanguage());
            mixpanel.getPeople().setOnce(profileProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mixpanel.getPeople().set(profileProperties);
    }

    /**
     * Package-private role tags, usable only from this package; each returns this for chaining.
     */
    BaseEvent driver() {
        put("role", "Driver");
        return this;
    }

    BaseEvent passenger() {
        put("role", "Passenger");
        return this;
    }

    @Override
    public String toString() {
        return "MIXPANEL "
                + "name='" + mName + '\''
                + ", mProperties=" + mProperties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name, the entry count, then each key and its value as a string (null stays null);
     * the reading constructor must keep this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeInt(mProperties.size());
        for (String key : mProperties.keySet()) {
            dest.writeString(key);
            dest.writeString((mProperties.get(key) != null ? mProperties.get(key).toString() : null));
        }
    }

    /**
     * Every restored value is a String, so an int 230 comes back as "230", and the result is a
     * plain BaseEvent, not the subclass that was written.
     */
    private BaseEvent(Parcel src) {
        mProperties = new HashMap<>();
        mName = src.readString();
        int size = src.readInt();
        for (int i = 0; i < size; i++) {
            String k = src.readString();
            String v = src.readString();
            mProperties.put(k, v);
        }
    }

    public static final Parcelable.Creator<BaseEvent> CREATOR = new Parcelable.Creator<BaseEvent>() {
        public BaseEvent createFromParcel(Parcel in) {
            return new BaseEvent(in);
        }

        public BaseEvent[] newArray(int size) {
            return new BaseEvent[size];
        }
    };
}
