/*
 * Pairs a post and its angel user with the prices and unlock flags for revealing the phone number,
 * the link, or everything. convert copies these values field by field from a BMAngelPost. isOpened
 * reports whether any of the three is unlocked. unlockAngelPost sets all three flags locally and
 * leaves the prices unchanged. Of the three prices, only the price to unlock everything is
 * exposed.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMAngelPost;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;

import java.io.Serializable;

public class AngelPost implements Serializable {

    private Post mPost;
    private User mAngel;

    private String mMaskNotes;

    private int mOpenPhoneNumberPrice;
    private boolean mIsPhoneNumberOpened;

    private int mOpenLinkPrice;
    private boolean mIsLinkOpened;

    private int mOpenAllPrice;
    private boolean mIsAllOpened;

    /**
     * There are no null checks, so a null argument throws, and whatever the BMAngelPost holds,
     * null included, is copied as it is.
     */
    public static AngelPost convert(BMAngelPost angelPost) {
        AngelPost post = new AngelPost();
        post.mPost = angelPost.getPost();
        post.mAngel = angelPost.getAngel();

        post.mMaskNotes = angelPost.maskNotes;

        post.mOpenPhoneNumberPrice = angelPost.unlockTypePricePhoneNumber;
        post.mIsPhoneNumberOpened = angelPost.unblockPhoneNumber;

        post.mOpenLinkPrice = angelPost.unlockTypePriceLink;
        post.mIsLinkOpened = angelPost.unblockLink;

        post.mOpenAllPrice = angelPost.unlockTypePriceAll;
        post.mIsAllOpened = angelPost.unblockAll;

        return post;
    }

    public User getAngel() {
        return mAngel;
    }

    public Post getPost() {
        return mPost;
    }

    public String getNotes() {
        return mMaskNotes;
    }

    public boolean isOpened() {
        // For example, a post with only its link unlocked already counts as opened.
        return mIsAllOpened || mIsLinkOpened || mIsPhoneNumberOpened;
    }

    public int getOpenAllPrice() {
        return mOpenAllPrice;
    }

    public void unlockAngelPost() {
        mIsPhoneNumberOpened = true;
        mIsLinkOpened = true;
        mIsAllOpened = true;
    }
}
