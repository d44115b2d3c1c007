package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post suggested by an angel, with the price of unlocking each part of it and which parts are
 * already unlocked. Prices and flags are primitives, so a missing key reads as 0 or false.
 */
public class BMAngelPost implements Serializable {

    @BeepMeField
    @SerializedName("post")
    public BMPost post;

    @BeepMeField
    @SerializedName("angel_user")
    public BMUser angel;

    @BeepMeField
    @SerializedName("masked_notes")
    public String maskNotes;

    @BeepMeField
    @SerializedName("unlock_type_price_phone_number")
    public int unlockTypePricePhoneNumber;

    @BeepMeField
    @SerializedName("unlock_type_price_link")
    public int unlockTypePriceLink;

    @BeepMeField
    @SerializedName("unlock_type_price_all")
    public int unlockTypePriceAll;

    @BeepMeField
    @SerializedName("unblock_phone_number")
    public boolean unblockPhoneNumber;

    @BeepMeField
    @SerializedName("unblock_link")
    public boolean unblockLink;

    @BeepMeField
    @SerializedName("unblock_all")
    public boolean unblockAll;

    /**
     * A missing post gives Post.NULL rather than null.
     */
    public Post getPost() {
        return post != null ? Post.convert(post) : Post.NULL;
    }

    /**
     * A missing angel gives User.NULL, as User.convert does for null.
     */
    public User getAngel() {
        return User.convert(angel);
    }
}
