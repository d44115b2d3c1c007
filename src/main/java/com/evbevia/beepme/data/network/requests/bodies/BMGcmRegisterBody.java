/*
 * Device registration body for push messaging. It carries the user, device id, push token and the
 * device and app details, and the constructor marks the registration active. Equality and hashing
 * use the user, uuid, push token, device model, timezone, app version, OS version and device
 * language, so two bodies built from the same values for those fields are equal and hash alike.
 */
package com.evbevia.beepme.data.network.requests.bodies;

import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.BeepMeField;

public class BMGcmRegisterBody {

    @BeepMeField
    public BMUser user;

    @BeepMeField
    public String uuid;

    @BeepMeField
    public String push_token;

    @BeepMeField
    public String device_model;

    @BeepMeField
    public String timezone;

    @BeepMeField
    public String app_version;

    /**
     * Boxed, but the constructor takes an int and autoboxes it, so it is non-null after
     * construction.
     */
    @BeepMeField
    public Integer app_version_code;

    @BeepMeField
    public String os_version;

    @BeepMeField
    public String device_language;

    /**
     * Set to true by the constructor, and nothing in this class changes it.
     */
    @BeepMeField
    public Boolean is_active;

    public BMGcmRegisterBody(BMUser user,
                             String uuid,
                             String push_token,
                             String device_model,
                             String timezone,
                             String app_version,
                             int app_version_code,
                             String os_version,
                             String device_language) {
        this.user = user;
        this.uuid = uuid;
        this.push_token = push_token;
        this.device_model = device_model;
        this.timezone = timezone;
        this.app_version = app_version;
        this.app_version_code = app_version_code;
        this.os_version = os_version;
        this.device_language = device_language;
        this.is_active = true;
    }

    /**
     * Compares field by field, treating nulls safely: two null fields match, while a null and a
     * non-null do not. Only an object of exactly this class can be equal, so a subclass instance
     * never is.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BMGcmRegisterBody that = (BMGcmRegisterBody) o;

        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) return false;
        if (push_token != null ? !push_token.equals(that.push_token) : that.push_token != null)
            return false;
        if (device_model != null ? !device_model.equals(that.device_model) : that.device_model != null)
            return false;
        if (timezone != null ? !timezone.equals(that.timezone) : that.timezone != null)
            return false;
        if (app_version != null ? !app_version.equals(that.app_version) : that.app_version != null)
            return false;
        if (os_version != null ? !os_version.equals(that.os_version) : that.os_version != null)
            return false;
        // Last field check, written as a negated mismatch test: it returns true only when
        // device_language also matches.
        return !(device_language != null ? !device_language.equals(that.device_language)
            : that.device_language != null);

    }

    /**
     * Folds the same eight fields that equals compares with the usual 31 multiplier, and a null
     * field adds 0. For example, with only uuid set, the result is uuid.hashCode() multiplied by
     * 31 six times.
     */
    @Override
    public int hashCode() {
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (push_token != null ? push_token.hashCode() : 0);
        result = 31 * result + (device_model != null ? device_model.hashCode() : 0);
        result = 31 * result + (timezone != null ? timezone.hashCode() : 0);
        result = 31 * result + (app_version != null ? app_version.hashCode() : 0);
        result = 31 * result + (os_version != null ? os_version.hashCode() : 0);
        result = 31 * result + (device_language != null ? device_language.hashCode() : 0);
        return result;
    }
}
