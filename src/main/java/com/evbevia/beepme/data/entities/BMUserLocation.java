/*
 * Holds one named location of a user: its type, id, location object, owning user and display name.
 * equals and hashCode cover type, id, location and displayName but not user, so entries for
 * different users with the same place and name are equal. toString prints all five fields.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bindings for {@link BMUser}'s locations.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserLocation implements Serializable {

    /**
     * Concrete list type whose element type is fixed to BMUserLocation.
     */
    public static class List extends ArrayList<BMUserLocation> { }

    /**
     * No SerializedName, so the JSON key is type; the value must parse as UserLocationType.
     */
    @BeepMeField public UserLocationType type;
    @BeepMeField public String id;
    @BeepMeField public BMLocation location;
    @BeepMeField public BMUser user;
    @BeepMeField @SerializedName("display_name") public String displayName;

    /**
     * Shared instance with every field null, for use as a placeholder. By equals it matches any
     * other location whose four compared fields are all null.
     */
    public static final BMUserLocation NULL = new BMUserLocation();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof BMUserLocation)) return false;
        BMUserLocation other = (BMUserLocation)o;
        return ((this.displayName == null ?
                other.displayName == null : this.displayName.equals(other.displayName)) &&
                ((this.id == null ? other.id == null : this.id.equals(other.id)) &&
                (this.location == null ? other.location == null : this.location.equals(other.location)) &&
                (this.type == null ? other.type == null : this.type.equals(other.type))));
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, in another order, so equal locations hash
        // equally; a null field adds 0.
        int hashCode = this.location != null ? this.location.hashCode() : 0;
        hashCode = 31 * hashCode + (this.displayName != null ? this.displayName.hashCode() : 0);
        hashCode = 31 * hashCode + (this.type != null ? this.type.hashCode() : 0);
        hashCode = 31 * hashCode + (this.id != null ? this.id.hashCode() : 0);

        return hashCode;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        // The id field is printed under the label mId. user is printed through BMUser.toString,
        // which gives its JSON, or the text null when there is no user.
        return "BMUserLocation{" +
                "mId=" + id +
                ", type=" + type +
                ", displayName='" + displayName + '\'' +
                ", location=" + location +
                ", user=" + user +
                '}';
    }
}
