/*
 * Models a ride recurrence as three strings: an id, a comma-separated list of day numbers, and a
 * frequency stored by its RideFrequencyTypeEnum constant name. DBFlow persists it through the
 * adapter, and it converts to and from the BMRecurring type. The sentinels INVALID_ID,
 * INVALID_DAYS and the INVALID frequency name mark unset values. toBMRecurring turns these
 * sentinels into null, while convert copies only non-null fields, so the defaults survive where
 * BMRecurring has gaps. It also turns day numbers into display names and a summary sentence.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.BMRecurring;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.StringUtil;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PostRecurringInfo extends BaseModel implements Serializable {

    /**
     * toBMRecurring treats this id like INVALID_ID and sends it as a null id.
     */
    public static final String RETURN_POST_RECURRIN_ID = "return-post-recurring-id";
    protected static final String INVALID_ID = "-1";
    public static final String INVALID_DAYS = "INVALID_DAYS";

    public static final String TABLE_NAME = "recurring";

    /**
     * Shared instance that holds the defaults: id "-1", days INVALID_DAYS and a null frequency.
     */
    public static final PostRecurringInfo NULL = new PostRecurringInfo();

    String id = INVALID_ID;

    String days;

    String frequency;


    /**
     * The adapter's newInstance uses this constructor; frequency stays null here.
     */
    protected PostRecurringInfo() {
        days = INVALID_DAYS;
    }

    /**
     * A null frequency on the post is stored as the INVALID name rather than null.
     */
    protected PostRecurringInfo(Post post) {
        this();

        id = post.getPostRecurringInfo().getId();
        days = post.getPostRecurringInfo().getDays();
        frequency = post.getPostRecurringInfo().getFrequency() != null ? post.getPostRecurringInfo().getFrequency().name() : RideFrequencyTypeEnum.INVALID.name();
    }

    /**
     * The id keeps its INVALID_ID default. ride must be non-null because name() is called on it.
     */
    protected PostRecurringInfo(String days, RideFrequencyTypeEnum ride) {
        this.days = days;
        frequency = ride.name();
    }

    public static PostRecurringInfo newInstance() {
        return new PostRecurringInfo();
    }

    public static PostRecurringInfo newInstance(Post post) {
        return new PostRecurringInfo(post);
    }

    public static PostRecurringInfo newInstance(String days, RideFrequencyTypeEnum rideFrequencyType) {
        return new PostRecurringInfo(days, rideFrequencyType);
    }

    public BMRecurring toBMRecurring() {
        BMRecurring recurring = new BMRecurring();
        // For example, an id of "-1" or "return-post-recurring-id" becomes null, and any other id
        // is passed through.
        recurring.id = (this.id.equals(INVALID_ID) || this.id.equals(RETURN_POST_RECURRIN_ID)) ? null : this.id;
        recurring.isReverse = false;

        // days must not be null here because equals is called on it; a null frequency is allowed
        // and maps to null.
        recurring.days = this.days.equals(INVALID_DAYS) ? null : days;
        recurring.frequency = (frequency == null || frequency.equals(RideFrequencyTypeEnum.INVALID.name())) ? null : frequency;
        return recurring;
    }

    public static PostRecurringInfo convert(BMRecurring bmRecurring) {
        final PostRecurringInfo postRecurringInfo = new PostRecurringInfo();
        convert(bmRecurring, postRecurringInfo);
        return postRecurringInfo;
    }

    /**
     * Only non-null source fields overwrite the target. Frequency is normalized through getEnum
     * and then stored by constant name.
     */
    public static void convert(BMRecurring bmRecurring, PostRecurringInfo postRecurringInfo) {

        if (bmRecurring.id != null) postRecurringInfo.id = bmRecurring.id;
        if (bmRecurring.days != null) postRecurringInfo.days = bmRecurring.days;
        if (bmRecurring.frequency != null)
            postRecurringInfo.frequency = RideFrequencyTypeEnum.getEnum(bmRecurring.frequency).name();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public RideFrequencyTypeEnum getFrequency() {
        return RideFrequencyTypeEnum.getEnum(frequency);
    }

    public void setFrequency(RideFrequencyTypeEnum frequency) {
        this.frequency = frequency.name();
    }

    /**
     * Parses the daysString argument, not this object's days. Blank entries are skipped, so "1,,3"
     * yields names for 1 and 3. Entries must be bare integers, because parseInt rejects spaces and
     * other text.
     */
    public java.util.List<String> getDaysName(Context context, String daysString, boolean isShort) {
        String[] daysArray = daysString.split(",");
        java.util.List<String> daysNameList = new ArrayList<>();

        for (String dayString : daysArray) {
            if (StringUtil.isNotBlank(dayString)) {
                daysNameList.add(AppUtil.getDayName(context, Integer.parseInt(dayString), isShort));
            }
        }

        return daysNameList;
    }

    /**
     * For example, "1,3,5" gives [1, 3, 5]. The INVALID_DAYS sentinel is non-blank but not
     * numeric, so parseInt throws on it.
     */
    public java.util.List<Integer> getRecurringDays() {
        String[] daysArray = days.split(",");
        java.util.List<Integer> daysFilterNumber = new ArrayList<>();

        for (String dayString : daysArray) {
            if (StringUtil.isNotBlank(dayString)) {
                daysFilterNumber.add(Integer.parseInt(dayString));
            }
        }

        return daysFilterNumber;
    }

    /**
     * An empty list gives "". One day uses the one-day resource. For ["Mon","Tue","Wed"], the loop
     * builds "Mon, Tue, ", which is trimmed to "Mon, Tue" and passed with "Wed" and the end date
     * to the multi-day resource.
     */
    public static String convertToString(Context context, java.util.List<String> daysOfWeek, String endDateStr) {
        String text = "";

        if (daysOfWeek.isEmpty())
            text = "";
        else if (daysOfWeek.size() > 1) {
            StringBuilder temp = new StringBuilder();

            for (int i = 0; i < daysOfWeek.size() - 1; i++) {
                temp.append(daysOfWeek.get(i));
                temp.append(", ");
            }
            // Drops the trailing ", " left by the last loop pass.
            String optimizeDays = temp.substring(0, temp.length() - 2).toString();

            text = context.getResources().getString(R.string.recurring_wizard_notes_date_multiple_days,
                    optimizeDays, daysOfWeek.get(daysOfWeek.size() - 1), endDateStr);
        } else
            text = context.getResources().getString(R.string.recurring_wizard_notes_date_one_day, daysOfWeek.get(0), endDateStr);

        return text;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a PostRecurringInfo.
        if (o == null || getClass() != o.getClass()) return false;

        PostRecurringInfo that = (PostRecurringInfo) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (days != null ? !days.equals(that.days) : that.days != null) return false;
        return !(frequency != null ? !frequency.equals(that.frequency) : that.frequency != null);

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, keeping the two methods consistent.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (days != null ? days.hashCode() : 0);
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return AppUtil.toReflectionString(this);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class List extends ArrayList<PostRecurringInfo> implements Serializable {

        public static List convert(BMRecurring.List bmRecurringList) {
            final List list = new List();
            for (final BMRecurring bmRecurring : bmRecurringList) {
                list.add(PostRecurringInfo.convert(bmRecurring));
            }

            return list;
        }
    }
}
