/*
 * Represents one feed entry as parsed by Gson: a post, the posting user and an optional
 * user_angel, plus the prices and flags for unlocking a link or a phone number. Value equality
 * spans all ten fields, and hashCode folds the same ten so equal items hash alike.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMFeedItem implements Serializable {

    @BeepMeField
    public BMPost post;

    @BeepMeField
    public Double lat;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    @SerializedName("user_angel")
    public BMUser angel;

    @BeepMeField
    public String type;

    @BeepMeField
    public String notes;

    /**
     * Prices are boxed Integers, so an absent JSON key leaves them null rather than 0.
     */
    @BeepMeField
    @SerializedName("unlock_type_price_link")
    public Integer unlockLinkPrice;

    @BeepMeField
    @SerializedName("unblock_link")
    public Boolean unlockLink;

    @BeepMeField
    @SerializedName("unlock_type_price_phone_number")
    public Integer unlockPhonePrice;

    @BeepMeField
    @SerializedName("unblock_phone_number")
    public Boolean unlockPhone;

    public static class List extends ArrayList<BMFeedItem> {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so a subclass instance never equals a plain BMFeedItem.
        if (o == null || getClass() != o.getClass()) return false;

        BMFeedItem bmFeedItem = (BMFeedItem) o;

        // Nested post and user objects are compared through their own equals, so the result
        // depends on those classes.
        if (post != null ? !post.equals(bmFeedItem.post) : bmFeedItem.post != null) return false;
        if (lat != null ? !lat.equals(bmFeedItem.lat) : bmFeedItem.lat != null) return false;
        if (user != null ? !user.equals(bmFeedItem.user) : bmFeedItem.user != null) return false;
        if (angel != null ? !angel.equals(bmFeedItem.angel) : bmFeedItem.angel != null) return false;
        if (type != null ? !type.equals(bmFeedItem.type) : bmFeedItem.type != null) return false;
        if (notes != null ? !notes.equals(bmFeedItem.notes) : bmFeedItem.notes != null) return false;
        if (unlockLinkPrice != null ? !unlockLinkPrice.equals(bmFeedItem.unlockLinkPrice) : bmFeedItem.unlockLinkPrice != null)
            return false;
        if (unlockLink != null ? !unlockLink.equals(bmFeedItem.unlockLink) : bmFeedItem.unlockLink != null)
            return false;
        if (unlockPhonePrice != null ? !unlockPhonePrice.equals(bmFeedItem.unlockPhonePrice) : bmFeedItem.unlockPhonePrice != null)
            return false;
        // The last field is returned directly: true only when both unlockPhone values are null or
        // equal.
        return unlockPhone != null ? unlockPhone.equals(bmFeedItem.unlockPhone) : bmFeedItem.unlockPhone == null;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold over the fields in declaration order. An item whose fields are
        // all null hashes to 0.
        int result = post != null ? post.hashCode() : 0;
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (angel != null ? angel.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (unlockLinkPrice != null ? unlockLinkPrice.hashCode() : 0);
        result = 31 * result + (unlockLink != null ? unlockLink.hashCode() : 0);
        result = 31 * result + (unlockPhonePrice != null ? unlockPhonePrice.hashCode() : 0);
        result = 31 * result + (unlockPhone != null ? unlockPhone.hashCode() : 0);
        return result;
    }
}
