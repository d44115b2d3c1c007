/*
 * Holds a route from point A to point B as Gson reads it, with names, coordinates, country,
 * timestamps, several scores and distances, and an optional parent route. equals and hashCode
 * cover the same 21 fields, so two routes match only when every one of them matches, including the
 * nested parentRoute. getMasterRoute reaches through the parent route, and toString prints only
 * the identifying and endpoint fields.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BMRoute implements Serializable {

    @BeepMeField
    public String            id;

    @BeepMeField
    @SerializedName("a_name")
    public String            nameA;

    /**
     * Latitude of A is read from the JSON key a_x and longitude from a_y; the same x-to-latitude,
     * y-to-longitude pairing holds for the B keys below.
     */
    @BeepMeField
    @SerializedName("a_x")
    public Double            latA;

    @BeepMeField
    @SerializedName("a_y")
    public Double            lngA;

    @BeepMeField
    @SerializedName("b_name")
    public String            nameB;

    @BeepMeField
    @SerializedName("b_x")
    public Double            latB;

    @BeepMeField
    @SerializedName("b_y")
    public Double            lngB;

    @BeepMeField
    public String            country;

    @BeepMeField
    @SerializedName("created_time")
    public Date              createdTime;

    @BeepMeField
    @SerializedName("updated_time")
    public Date              updatedTime;

    @BeepMeField
    @SerializedName("detour_score")
    public Double            detourScore;

    @BeepMeField
    @SerializedName("points_score")
    public Double            pointsScore;

    @BeepMeField
    public Double            score;

    @BeepMeField
    @SerializedName("is_reversed")
    public Boolean           isReversed;

    @BeepMeField
    @SerializedName("dist_km")
    public Double            distKm;

    @BeepMeField
    @SerializedName("dist_kmn")
    public Double            distKmn;

    @BeepMeField
    @SerializedName("a_dist")
    public Double            distA;

    @BeepMeField
    @SerializedName("b_dist")
    public Double            distB;

    @BeepMeField
    @SerializedName("drive_dist_km")
    public Double            driveDistInKm;

    @BeepMeField
    @SerializedName("bb_y_rng")
    public Double            bbYRng;

    @BeepMeField
    @SerializedName("parent_route")
    public BMParentRoute     parentRoute;


    /**
     * Value equality over every field: after the identity and exact-class checks, each field is
     * compared null-safely (both null counts as equal), and the first mismatch returns false.
     * Doubles are compared with Double.equals, so NaN matches NaN while 0.0 and -0.0 differ. A
     * route with the same id but a different score, distance or updatedTime is therefore not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Using getClass rather than instanceof keeps equality symmetric: a subclass instance
        // never equals a plain BMRoute.
        if (o == null || getClass() != o.getClass())
            return false;

        BMRoute route = (BMRoute) o;

        if(id != null ? !id.equals(route.id) : route.id != null) return false;
        if(nameA != null ? !nameA.equals(route.nameA) : route.nameA != null) return false;
        if(latA != null ? !latA.equals(route.latA) : route.latA != null) return false;
        if(lngA != null ? !lngA.equals(route.lngA) : route.lngA != null) return false;
        if(nameB != null ? !nameB.equals(route.nameB) : route.nameB != null) return false;
        if(latB != null ? !latB.equals(route.latB) : route.latB != null) return false;
        if(lngB != null ? !lngB.equals(route.lngB) : route.lngB != null) return false;
        if(country != null ? !country.equals(route.country) : route.country != null) return false;
        if(createdTime != null ? !createdTime.equals(route.createdTime) : route.createdTime != null) return false;
        if(updatedTime != null ? !updatedTime.equals(route.updatedTime) : route.updatedTime != null) return false;
        if(detourScore != null ? !detourScore.equals(route.detourScore) : route.detourScore != null) return false;
        if(pointsScore != null ? !pointsScore.equals(route.pointsScore) : route.pointsScore != null) return false;
        if(score != null ? !score.equals(route.score) : route.score != null) return false;
        if(isReversed != null ? !isReversed.equals(route.isReversed) : route.isReversed != null) return false;
        if(distKm != null ? !distKm.equals(route.distKm) : route.distKm != null) return false;
        if(distKmn != null ? !distKmn.equals(route.distKmn) : route.distKmn != null) return false;
        if(distA != null ? !distA.equals(route.distA) : route.distA != null) return false;
        if(distB != null ? !distB.equals(route.distB) : route.distB != null) return false;
        if(driveDistInKm != null ? !driveDistInKm.equals(route.driveDistInKm) : route.driveDistInKm != null) return false;
        if(bbYRng != null ? !bbYRng.equals(route.bbYRng) : route.bbYRng != null) return false;
        // parentRoute is compared with its own equals, so equality here also depends on how
        // BMParentRoute defines it.
        return parentRoute != null ? parentRoute.equals(route.parentRoute) : route.parentRoute == null;

    }

    /**
     * Folds the same 21 fields, in the same order as equals, as result = 31 * result + fieldHash,
     * with 0 for a null field, so equal routes hash alike as long as BMParentRoute keeps its own
     * equals and hashCode consistent. Example: with only id set and every other field null, the
     * result is id.hashCode() multiplied by 31 twenty times, with int overflow wrapping. The
     * fields are public and mutable, so changing one after the route becomes a HashSet element or
     * HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (nameA != null ? nameA.hashCode() : 0);
        result = 31 * result + (latA != null ? latA.hashCode() : 0);
        result = 31 * result + (lngA != null ? lngA.hashCode() : 0);
        result = 31 * result + (nameB != null ? nameB.hashCode() : 0);
        result = 31 * result + (latB != null ? latB.hashCode() : 0);
        result = 31 * result + (lngB != null ? lngB.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (createdTime != null ? createdTime.hashCode() : 0);
        result = 31 * result + (updatedTime != null ? updatedTime.hashCode() : 0);
        result = 31 * result + (detourScore != null ? detourScore.hashCode() : 0);
        result = 31 * result + (pointsScore != null ? pointsScore.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (isReversed != null ? isReversed.hashCode() : 0);
        result = 31 * result + (distKm != null ? distKm.hashCode() : 0);
        result = 31 * result + (distKmn != null ? distKmn.hashCode() : 0);
        result = 31 * result + (distA != null ? distA.hashCode() : 0);
        result = 31 * result + (distB != null ? distB.hashCode() : 0);
        result = 31 * result + (driveDistInKm != null ? driveDistInKm.hashCode() : 0);
        result = 31 * result + (bbYRng != null ? bbYRng.hashCode() : 0);
        result = 31 * result + (parentRoute != null ? parentRoute.hashCode() : 0);
        return result;
    }

    public String getNameA() {
        return nameA;
    }

    public Double getLatA() {
        return latA;
    }

    public Double getLngA() {
        return lngA;
    }

    public String getNameB() {
        return nameB;
    }

    public Double getLatB() {
        return latB;
    }

    public Double getLngB() {
        return lngB;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when there is no parent route; otherwise the master route comes from the
     * parent.
     */
    public BMMasterRoute getMasterRoute() {
        return parentRoute == null ? null : parentRoute.getMasterRoute();
    }

    /**
     * Prints only id (labelled mId), both endpoint names and both coordinate pairs; scores,
     * distances, times and parentRoute are left out, so two routes that differ under equals can
     * print identically.
     */
    @Override
    public String toString() {
        return "BMRoute{" +
                "mId=" + id +
                ", nameA='" + nameA + '\'' +
                ", latA=" + latA +
                ", lngA=" + lngA +
                ", nameB='" + nameB + '\'' +
                ", latB=" + latB +
                ", lngB=" + lngB +
                '}';
    }

    public static class List extends ArrayList<BMRoute> {
    }
}
