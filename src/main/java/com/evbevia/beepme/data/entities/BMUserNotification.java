/*
 * Holds one notification for the user: plain and HTML text, a params string, sent and opened
 * dates, age in seconds, a token and a seen flag. equals and hashCode use seven fields: id, text,
 * html_text, stringParams, sent_at, open_date and token. sentSecondsAgo and seen are left out, so
 * a notification stays equal to itself after it is marked seen or as its age changes.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Notification message to user.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserNotification implements Serializable {
    @BeepMeField public String id;
    @BeepMeField @SerializedName("message") public String text;
    @BeepMeField @SerializedName("html_message") public String html_text;
    @BeepMeField @SerializedName("params") public String stringParams;
    @BeepMeField @SerializedName("sent_date") public Date sent_at;
    @BeepMeField @SerializedName("open_date") public Date open_date;
    /**
     * The JSON key here is camelCase like the field, unlike the snake_case keys around it.
     */
    @BeepMeField @SerializedName("sentSecondsAgo")  public Long sentSecondsAgo;
    @BeepMeField @SerializedName("token") public String token;
    @BeepMeField @SerializedName("seen")  public Boolean seen;

    /**
     * Concrete list type whose element type is fixed to BMUserNotification.
     */
    public static class List extends ArrayList<BMUserNotification> { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rejects subclasses, unlike the instanceof checks in BMUser and
        // BMUserLocation.
        if (o == null || getClass() != o.getClass()) return false;

        BMUserNotification that = (BMUserNotification) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (open_date != null ? !open_date.equals(that.open_date) : that.open_date != null)
            return false;
        if (sent_at != null ? !sent_at.equals(that.sent_at) : that.sent_at != null) return false;
        if (stringParams != null ? !stringParams.equals(that.stringParams) : that.stringParams != null)
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        // Negates the same mismatch test used above: returns true only when html_text values are
        // equal or both null.
        return !(html_text != null ? !html_text.equals(that.html_text) : that.html_text != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals with the multiply-by-31 scheme, so notifications
        // that are equal hash equally; a null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (html_text != null ? html_text.hashCode() : 0);
        result = 31 * result + (stringParams != null ? stringParams.hashCode() : 0);
        result = 31 * result + (sent_at != null ? sent_at.hashCode() : 0);
        result = 31 * result + (open_date != null ? open_date.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }
}
