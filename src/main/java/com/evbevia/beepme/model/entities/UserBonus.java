/*
 * Models a bonus task that the user can claim. It is built from a BMUserBonus data record and
 * supplies the bonus's rewards, completion state and timing, plus the text, icon and label strings
 * for its dialogs. Completion is decided in one of two ways: count-based bonuses compare times
 * done against a maximum, while interval bonuses ask the Once library whether the bonus name was
 * marked done within the last interval of hours. Because of that, completion can change with the
 * clock and with Once state held outside this object. Display methods switch on the bonus name
 * against the type constants and pick male or female strings from the current app user at call
 * time. The nested List converts records into bonuses, sorts them in place by display order or
 * coins, and filters them by completion.
 */
package com.evbevia.beepme.model.entities;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserBonus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.joda.time.DateTime;

public class UserBonus implements Serializable {

    /**
     * Type constants compared against the bonus name in every switch below; a name matching none
     * of them falls to that switch's default branch.
     */
    public static final String ADD_FRIEND_TYPE = "bonus_add_a_friend";
    public static final String CONNECT_FB_TYPE = "bonus_connect_with_facebook";
    public static final String CONNECT_GOOGLE_TYPE = "bonus_connect_with_google";
    public static final String LIKE_ON_FB_TYPE = "bonus_like_beepme_on_facebook";
    public static final String RATE_APP_TYPE = "bonus_rate_beepme_5_stars";
    public static final String BOOST_POST_TYPE = "bonus_share_a_boosted_post";
    public static final String BOOST_POST_UPON_JOIN_TYPE = "bonus_share_a_boosted_post_bonus_upon_join";
    public static final String SHARE_VIDEO_TYPE = "bonus_share_video";
    public static final String ADD_PHONE_TYPE = "bonus_add_phone_number";
    public static final String SHARE_BEEPME_TYPE = "bonus_share_beepme";
    public static final String SHARE_BLOG_TYPE = "bonus_share_blog_post";
    public static final String RECURRING_RIDE_TYPE = "bonus_post_recurring_ride";
    public static final String WATCH_VIDEO_TYPE = "bonus_watch_video";
    public static final String BE_ANGEL_TYPE = "bonus_be_an_angel";
    public static final String ANGEL_TASK = "bonus_angel_task";

    /**
     * Record id; it is the only field that toBMUserBonus carries back.
     */
    private long mId;
    /**
     * Bonus type key matched against the constants above. It is also the tag under which Once
     * records when an interval bonus was last done, so a changed name no longer finds its recorded
     * history.
     */
    private String mBonusName;
    /**
     * Coin reward, returned by both getWinningPrize and getBeepCoins and used as the sort key in
     * sortByCoins, where any value below 1 is grouped at the end.
     */
    private int mCoins;
    private int mKarma;
    private int mPoints;
    /**
     * For count-based bonuses, completion means mNumOfTimes >= this value; with both at 0, as
     * convert leaves them for null record fields, the bonus already counts as completed.
     */
    private int mMaxNumOfTimes;
    private int mNumOfTimes;
    /**
     * Filled by convert from the record's translation field.
     */
    private String mDescription;
    /**
     * Hours between repeats, -1 when the record has none; only a value above 0 makes an interval
     * bonus, so 0 and -1 both give count-based completion.
     */
    private int mHoursInterval;
    private boolean mIsImmediatly;
    /**
     * Display rank for sortByOrder, smaller first; -1 when absent, which sorts after every ranked
     * bonus.
     */
    private int mBonusOrder;
    private int mClicks;

    /**
     * Builds a bonus from a record, replacing each null field with a default: 0 for the id and the
     * numbers, an empty string for the name and description, false for isImmediatly, and -1 for
     * the interval and order. Example: a record with hoursInterval null, maxNumOfTimes 1 and
     * numOfTimes null becomes a count-based bonus with count 0, so it completes once its count
     * reaches 1.
     */
    public static UserBonus convert(BMUserBonus bmUserBonus) {
        UserBonus userBonus = new UserBonus();
        userBonus.mId = (bmUserBonus.id != null ? bmUserBonus.id : 0);
        userBonus.mBonusName = (bmUserBonus.bonusName != null ? bmUserBonus.bonusName : "");
        userBonus.mCoins = (bmUserBonus.coins != null ? bmUserBonus.coins : 0);
        userBonus.mKarma = (bmUserBonus.karma != null ? bmUserBonus.karma : 0);
        userBonus.mPoints = (bmUserBonus.points != null ? bmUserBonus.points : 0);
        userBonus.mMaxNumOfTimes = (bmUserBonus.maxNumOfTimes != null ? bmUserBonus.maxNumOfTimes : 0);
        userBonus.mNumOfTimes = (bmUserBonus.numOfTimes != null ? bmUserBonus.numOfTimes : 0);
        userBonus.mDescription = (bmUserBonus.translation != null ? bmUserBonus.translation : "");
        // The -1 default keeps isIntervalBonus false, so a record without an interval is judged by
        // count rather than by Once.
        userBonus.mHoursInterval = (bmUserBonus.hoursInterval != null ? bmUserBonus.hoursInterval : -1);
        userBonus.mIsImmediatly = (bmUserBonus.isImmediatly != null ? bmUserBonus.isImmediatly : false);
        userBonus.mBonusOrder = (bmUserBonus.bonusOrder != null ? bmUserBonus.bonusOrder : -1);

        return userBonus;
    }

    /**
     * Produces a record holding only this bonus's id, with every other field as a new BMUserBonus
     * leaves it, so the result identifies the bonus rather than copying its values.
     */
    public BMUserBonus toBMUserBonus() {
        BMUserBonus bmUserBonus = new BMUserBonus();
        bmUserBonus.id = this.mId;

        return bmUserBonus;
    }

    /**
     * Changes the value both coin getters return and that sortByCoins ranks by; a list sorted
     * earlier keeps its old order until sorted again.
     */
    public void setCoins(int coins) {
        mCoins = coins;
    }

    public void setKarma(int karma) {
        mKarma = karma;
    }

    public void setBonusName(String bonusName) {
        mBonusName = bonusName;
    }

    public String getName() {
        return mBonusName;
    }

    /**
     * Same value as getBeepCoins; both read mCoins.
     */
    public int getWinningPrize() {
        return mCoins;
    }

    public int getMaxNumOfTimes() {
        return mMaxNumOfTimes;
    }

    public int getNumOfTimes() {
        return mNumOfTimes;
    }

    /**
     * Sets the count that isCompleted compares with mMaxNumOfTimes for count-based bonuses; it has
     * no effect on interval bonuses, whose completion comes from Once.
     */
    public void setNumOfTimes(int numOfTimes) {
        this.mNumOfTimes = numOfTimes;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getBeepCoins() {
        return mCoins;
    }

    public int getClicks() {
        return mClicks;
    }

    public int getKarma() {
        return mKarma;
    }

    public int getPoints() { return mPoints; }

    /**
     * An interval bonus is completed while Once reports its name as done within the last
     * mHoursInterval hours, and turns uncompleted again when that window has passed; any other
     * bonus is completed when mNumOfTimes >= mMaxNumOfTimes. Example: with a maximum of 3, counts
     * 2 and 3 give false and true; with a 24-hour interval, a bonus marked done 5 hours ago is
     * completed and one marked done 30 hours ago is not.
     */
    public boolean isCompleted() {
        boolean completed = !isIntervalBonus() ? (mNumOfTimes >= mMaxNumOfTimes)
                : Once.beenDone(TimeUnit.HOURS, mHoursInterval, mBonusName);

        return completed;
    }

    public DateTime getLastDone() {
        // The value from Once.lastDone for this bonus name is turned into a DateTime, and
        // getAvailableDateTime and getPendingSeconds build on that same value.
        return new DateTime(Once.lastDone(mBonusName));
    }

    /**
     * Last-done time from Once plus the interval, the same instant that getPendingSeconds counts
     * down to. For a non-interval bonus the interval is -1 or 0, giving a time one hour before or
     * equal to the last-done time.
     */
    public DateTime getAvailableDateTime() {
        return new DateTime(Once.lastDone(mBonusName)).plusHours(mHoursInterval);
    }

    /**
     * Seconds from now until the bonus is available again, truncated toward zero by the integer
     * division. Example: with a 24-hour interval and last done 23 hours ago the result is 3600; if
     * last done 25 hours ago it is -3600, so a negative value means the wait is already over.
     */
    public int getPendingSeconds() {
        return (int) ((getLastDone().plusHours(mHoursInterval).getMillis() - DateTime.now().getMillis()) / 1000);
    }

    /**
     * Maps the bonus name to a fixed lowercase label; the two boosted-post types share one label,
     * and any other name is returned behind a prefix so it stays identifiable.
     */
    public String getMixPanelName() {
        String bonusName;

        switch (getName()) {
            case ADD_FRIEND_TYPE:
                bonusName = "add a friend";
                break;
            case CONNECT_FB_TYPE:
                bonusName = "connect with facebook";
                break;
            case LIKE_ON_FB_TYPE:
                bonusName = "like beepme on facebook";
                break;
            case RATE_APP_TYPE:
                bonusName = "rate beepme 5 stars";
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                bonusName = "share a boosted post";
                break;
            case SHARE_VIDEO_TYPE:
                bonusName = "share video";
                break;
            case ADD_PHONE_TYPE:
                bonusName = "add phone number";
                break;
            case SHARE_BEEPME_TYPE:
                bonusName = "share beepme on facebook";
                break;
            case SHARE_BLOG_TYPE:
                bonusName = "share blog post";
                break;
            case RECURRING_RIDE_TYPE:
                bonusName = "post recurring ride";
                break;
            case WATCH_VIDEO_TYPE:
                bonusName = "watch a video";
                break;
            case BE_ANGEL_TYPE:
                bonusName = "be an angel";
                break;
            case CONNECT_GOOGLE_TYPE:
                bonusName = "connect with google";
                break;
            case ANGEL_TASK:
                bonusName = "angel task";
                break;
            default:
                // Example: a name of "bonus_x" yields "unsupported bonus - bonus_x", and an empty
                // name from convert yields just the prefix.
                bonusName = "unsupported bonus - " + getName();
        }

        return bonusName;
    }

    /**
     * Each pop-up text method picks the male or female string from EvbeVia.appUser() on every
     * call, so the result follows the current user at call time.
     */
    public String getPopUpTitleText(Context mCotext) {
        String title;

        // SHARE_BEEPME_TYPE, WATCH_VIDEO_TYPE, BE_ANGEL_TYPE and ANGEL_TASK have no case here and,
        // like any unknown name, get the share-beepme strings from the default branch. This case
        // list is the same in getPopUpFirstPartDescription, getPopUpSecondPartDescription,
        // getPopUpButtonText and getPopUpCenterIcon, so a type needs a case in each of them to get
        // its own dialog.
        switch (getName()) {
            case ADD_FRIEND_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_friend_title_male : R.string.bonus_dialog_add_friend_title_female);
                break;
            case CONNECT_FB_TYPE:
                title = EvbeVia.appUser().isMale() ? mCotext.getString(R.string.bonus_dialog_connect_fb_title_male) : mCotext.getString(R.string.bonus_dialog_connect_fb_title_female);
                break;
            case LIKE_ON_FB_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_like_on_fb_title_male : R.string.bonus_dialog_like_on_fb_title_female);
                break;
            case RATE_APP_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_rate_app_title_male : R.string.bonus_dialog_rate_app_title_female);
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_boost_post_title_male : R.string.bonus_dialog_boost_post_title_female);
                break;
            case SHARE_VIDEO_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_video_title_male : R.string.bonus_dialog_share_video_title_female);
                break;
            case ADD_PHONE_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_phone_title_male : R.string.bonus_dialog_add_phone_title_female);
                break;
            case SHARE_BLOG_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_blog_title_male : R.string.bonus_dialog_share_blog_title_female);
                break;
            case RECURRING_RIDE_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_recurring_ride_title_male : R.string.bonus_dialog_recurring_ride_title_female);
                break;
            case CONNECT_GOOGLE_TYPE:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_connect_google_title_male : R.string.bonus_dialog_connect_google_title_female);
                break;
            default:
                title = mCotext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_beepme_title_male : R.string.bonus_dialog_share_beepme_title_female);
                break;
        }

        return title;
    }

    /**
     * Picks the first-part (p1) description with the same cases and default as getPopUpTitleText,
     * choosing the gendered string from the app user at call time.
     */
    public String getPopUpFirstPartDescription(Context mContext) {
        String description;

        switch (getName()) {
            case ADD_FRIEND_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_friend_description_p1_male : R.string.bonus_dialog_add_friend_description_p1_female);
                break;
            case CONNECT_FB_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_connect_fb_description_p1_male : R.string.bonus_dialog_connect_fb_description_p1_female);
                break;
            case LIKE_ON_FB_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_like_on_fb_description_p1_male : R.string.bonus_dialog_like_on_fb_description_p1_female);
                break;
            case RATE_APP_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_rate_app_description_p1_male : R.string.bonus_dialog_rate_app_description_p1_female);
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_boost_post_description_p1_male : R.string.bonus_dialog_boost_post_description_p1_female);
                break;
            case SHARE_VIDEO_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_video_description_p1_male : R.string.bonus_dialog_share_video_description_p1_female);
                break;
            case ADD_PHONE_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_phone_description_p1_male : R.string.bonus_dialog_add_phone_description_p1_female);
                break;
            case SHARE_BLOG_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_blog_description_p1_male : R.string.bonus_dialog_share_blog_description_p1_female);
                break;
            case RECURRING_RIDE_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_recurring_ride_description_p1_male : R.string.bonus_dialog_recurring_ride_description_p1_female);
                break;
            case CONNECT_GOOGLE_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_connect_google_description_p1_male : R.string.bonus_dialog_connect_google_description_p1_female);
                break;
            default:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_beepme_description_p1_male : R.string.bonus_dialog_share_beepme_description_p1_female);
                break;
        }

        return description;
    }

    /**
     * Picks the second-part (p2) description with the same cases and default as the first part, so
     * the two halves always come from the same bonus type.
     */
    public String getPopUpSecondPartDescription(Context mContext) {
        String description;

        switch (getName()) {
            case ADD_FRIEND_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_friend_description_p2_male : R.string.bonus_dialog_add_friend_description_p2_female);
                break;
            case CONNECT_FB_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_connect_fb_description_p2_male : R.string.bonus_dialog_connect_fb_description_p2_female);
                break;
            case LIKE_ON_FB_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_like_on_fb_description_p2_male : R.string.bonus_dialog_like_on_fb_description_p2_female);
                break;
            case RATE_APP_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_rate_app_description_p2_male : R.string.bonus_dialog_rate_app_description_p2_female);
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_boost_post_description_p2_male : R.string.bonus_dialog_boost_post_description_p2_female);
                break;
            case SHARE_VIDEO_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_video_description_p2_male : R.string.bonus_dialog_share_video_description_p2_female);
                break;
            case ADD_PHONE_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_phone_description_p2_male : R.string.bonus_dialog_add_phone_description_p2_female);
                break;
            case SHARE_BLOG_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_blog_description_p2_male : R.string.bonus_dialog_share_blog_description_p2_female);
                break;
            case RECURRING_RIDE_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_recurring_ride_description_p2_male : R.string.bonus_dialog_recurring_ride_description_p2_female);
                break;
            case CONNECT_GOOGLE_TYPE:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_connect_google_description_p2_male : R.string.bonus_dialog_connect_google_description_p2_female);
                break;
            default:
                description = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_beepme_description_p2_male : R.string.bonus_dialog_share_beepme_description_p2_female);
                break;
        }

        return description;
    }

    /**
     * Button label with the same case list as the other pop-up methods; in the CONNECT_FB_TYPE
     * case getString is called inside each branch, which gives the same string as choosing the id
     * first.
     */
    public String getPopUpButtonText(Context mContext) {
        String buttonText;

        switch (getName()) {
            case ADD_FRIEND_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_friend_button_male : R.string.bonus_dialog_add_friend_button_female);
                break;
            case CONNECT_FB_TYPE:
                buttonText = EvbeVia.appUser().isMale() ? mContext.getString(R.string.bonus_dialog_connect_fb_button_male) : mContext.getString(R.string.bonus_dialog_connect_fb_button_female);

                break;
            case LIKE_ON_FB_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_like_on_fb_button_male : R.string.bonus_dialog_like_on_fb_button_female);
                break;
            case RATE_APP_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_rate_app_button_male : R.string.bonus_dialog_rate_app_button_female);
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_boost_post_button_male : R.string.bonus_dialog_boost_post_button_female);
                break;
            case SHARE_VIDEO_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_video_button_male : R.string.bonus_dialog_share_video_button_female);
                break;
            case ADD_PHONE_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_add_phone_button_male : R.string.bonus_dialog_add_phone_button_female);
                break;
            case SHARE_BLOG_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_blog_button_male : R.string.bonus_dialog_share_blog_button_female);
                break;
            case RECURRING_RIDE_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_recurring_ride_button_male : R.string.bonus_dialog_recurring_ride_button_female);
                break;
            case CONNECT_GOOGLE_TYPE:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_connect_google_button_male : R.string.bonus_dialog_connect_google_button_female);
                break;
            default:
                buttonText = mContext.getString(EvbeVia.appUser().isMale() ? R.string.bonus_dialog_share_beepme_button_male : R.string.bonus_dialog_share_beepme_button_female);
                break;
        }

        return buttonText;
    }

    /**
     * Returns a drawable resource id with no male or female split; unmatched names, including
     * SHARE_BEEPME_TYPE, get the share-beepme icon from the default branch.
     */
    public int getPopUpCenterIcon() {
        int centerIcon;

        switch (getName()) {
            case ADD_FRIEND_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_add_friends;
                break;
            case CONNECT_FB_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_fb;
                break;
            case LIKE_ON_FB_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_like_on_fb;
                break;
            case RATE_APP_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_rate;
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_boost_post;
                break;
            case SHARE_VIDEO_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_video;
                break;
            case ADD_PHONE_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_add_phone;
                break;
            case SHARE_BLOG_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_share_blog;
                break;
            case RECURRING_RIDE_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_recurring;
                break;
            case CONNECT_GOOGLE_TYPE:
                centerIcon = R.drawable.ic_bonus_dialog_connect_google;
                break;
            default:
                centerIcon = R.drawable.ic_bonus_dialog_share_beepme;
                break;
        }

        return centerIcon;
    }

    /**
     * Text for the claim-bonus dialog, taken from the claim_bonus_dialog desc strings. Its cases
     * differ from the pop-up methods: it adds SHARE_BEEPME_TYPE and WATCH_VIDEO_TYPE, and the
     * SHARE_BEEPME_TYPE case returns the same strings as the default, so BE_ANGEL_TYPE, ANGEL_TASK
     * and unknown names read the same as share-beepme.
     */
    public String getClaimBonusTitle(Context mContext) {
        String title;

        switch (getName()) {
            case ADD_FRIEND_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_add_friends_desc_male : R.string.claim_bonus_dialog_add_friends_desc_female);
                break;
            case CONNECT_FB_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_connect_fb_desc_male : R.string.claim_bonus_dialog_connect_fb_desc_female);
                break;
            case CONNECT_GOOGLE_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_connect_google_desc_male : R.string.claim_bonus_dialog_connect_google_desc_female);
                break;
            case LIKE_ON_FB_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_like_on_fb_desc_male : R.string.claim_bonus_dialog_like_on_fb_desc_female);
                break;
            case RATE_APP_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_rate_app_desc_male : R.string.claim_bonus_dialog_rate_app_desc_female);
                break;
            case BOOST_POST_UPON_JOIN_TYPE:
            case BOOST_POST_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_boost_post_desc_male : R.string.claim_bonus_dialog_boost_post_desc_female);
                break;
            case SHARE_VIDEO_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_share_video_desc_male : R.string.claim_bonus_dialog_share_video_desc_female);
                break;
            case ADD_PHONE_TYPE:
                // The add-phone bonus reads the enter_phone resource pair, unlike the pop-up
                // methods, which use add_phone names.
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_enter_phone_desc_male : R.string.claim_bonus_dialog_enter_phone_desc_female);
                break;
            case SHARE_BEEPME_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_share_beepme_desc_male : R.string.claim_bonus_dialog_share_beepme_desc_female);
                break;
            case SHARE_BLOG_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_share_blog_desc_male : R.string.claim_bonus_dialog_share_blog_desc_female);
                break;
            case RECURRING_RIDE_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_recurring_ride_desc_male : R.string.claim_bonus_dialog_recurring_ride_desc_female);
                break;
            case WATCH_VIDEO_TYPE:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_enter_watch_video_desc_male : R.string.claim_bonus_dialog_enter_watch_video_desc_female);
                break;
            default:
                title = mContext.getString(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_share_beepme_desc_male : R.string.claim_bonus_dialog_share_beepme_desc_female);
                break;
        }

        return title;
    }

    /**
     * True only for a positive interval; both the -1 default from convert and an interval of 0
     * make the bonus count-based in isCompleted.
     */
    public boolean isIntervalBonus() {
        return mHoursInterval > 0;
    }

    /**
     * Raw interval, so callers can receive -1 when convert found none.
     */
    public int getIntervalHours() {
        return mHoursInterval;
    }

    /**
     * A list of bonuses with conversion, in-place sorting and completion filters; the sort methods
     * return this same list, so calls can be chained, as in
     * convert(records).sortByOrder().getUncompletedBonuses().
     */
    public static class List extends ArrayList<UserBonus> {

        /**
         * Copies the elements of the given list into this one, so later adds or removals on the
         * given list do not reach this one; a null argument makes addAll throw
         * NullPointerException.
         */
        public List(java.util.List<UserBonus> userBonusList) {
            addAll(userBonusList);
        }

        public List() {
        }

        /**
         * Sorts this list in place by mBonusOrder ascending, with -1 after every ranked bonus.
         * Example: orders [3, -1, 1] become [1, 3, -1]. Collections.sort is stable, so bonuses
         * with equal order, including several at -1, keep their current relative order.
         */
        public List sortByOrder() {
            Collections.sort(this, new Comparator<UserBonus>() {
                @Override
                public int compare(UserBonus lhs, UserBonus rhs) {
                    // Equal orders are checked first, so two -1 bonuses compare as 0 instead of
                    // reaching the -1 branches below.
                    if (lhs.mBonusOrder == rhs.mBonusOrder) {
                        return 0;
                    } else if (lhs.mBonusOrder == -1) {
                        return 1;
                    } else if (rhs.mBonusOrder == -1) {
                        return -1;
                    } else {
                        // Equal values have already returned 0, so <= here acts as a strict
                        // less-than.
                        return (lhs.mBonusOrder <= rhs.mBonusOrder ? -1 : 1);
                    }
                }
            });

            return this;
        }

        /**
         * Sorts this list in place by coins, highest first, with every bonus under 1 coin after
         * all bonuses that pay. Example: coins [5, 0, 10, -2] become [10, 5, 0, -2]; 0 and -2
         * compare as equal and, since the sort is stable, keep their order.
         */
        public List sortByCoins() {
            Collections.sort(this, new Comparator<UserBonus>() {
                @Override
                public int compare(UserBonus lhs, UserBonus rhs) {
                    // All values below 1 are treated as one rank, so zero and negative rewards are
                    // not ordered among themselves.
                    if ((lhs.mCoins < 1 && rhs.mCoins < 1) || lhs.mCoins == rhs.mCoins) {
                        return 0;
                    } else if (lhs.mCoins < 1) {
                        return 1;
                    } else if (rhs.mCoins < 1) {
                        return -1;
                    } else {
                        // Reached only when both are at least 1 and unequal, so this puts the
                        // larger coin count first.
                        return (lhs.mCoins >= rhs.mCoins ? -1 : 1);
                    }
                }
            });

            return this;
        }

        /**
         * A null input yields an empty list rather than null, so callers can iterate the result
         * directly; each record goes through UserBonus.convert and keeps its null defaults.
         */
        public static List convert(BMUserBonus.List bmUserBonusList) {
            List userBonusList = new List();
            if (bmUserBonusList != null) {
                for (BMUserBonus bmUserBonus : bmUserBonusList) {
                    userBonusList.add(UserBonus.convert(bmUserBonus));
                }
            }
            return userBonusList;
        }

        /**
         * Builds a new list in the current order by calling isCompleted on each bonus. For
         * interval bonuses that depends on Once and the current time, so two calls can differ, and
         * the completed and uncompleted lists split the bonuses cleanly only if nothing changes
         * between the two calls.
         */
        public List getCompletedBonuses() {
            List filteredList = new List();
            for (UserBonus userBonus : this) {
                if (userBonus.isCompleted()) {
                    filteredList.add(userBonus);
                }
            }

            return filteredList;
        }

        /**
         * The complement of getCompletedBonuses, in the same order; this list itself is left
         * unchanged.
         */
        public List getUncompletedBonuses() {
            List filteredList = new List();
            for (UserBonus userBonus : this) {
                if (!userBonus.isCompleted()) {
                    filteredList.add(userBonus);
                }
            }

            return filteredList;
        }


    }

}
