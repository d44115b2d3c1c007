/*
 * Turns timestamps and Joda DateTime values into text for the user. Relative phrases come from
 * string resources filled in with MessageFormat. Absolute dates use Joda patterns in the locale
 * given by AppLocale. Day-and-time labels join a formatted or recurring day with a time phrase
 * chosen by GeneralTimeEnum. The relative formatters use the finest unit whose upper bound is
 * above the duration, unless a resolution argument rules that tier out, and every count is
 * truncated.
 */
package com.evbevia.beepme.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MyDateUtils {


    /**
     * Equal times count as past. The tier comes from the absolute difference: seconds under a
     * minute, minutes under an hour, hours under a day, day words under a week, and a date
     * formatted with flags beyond that. A tier applies only when minResolution is below its bound.
     * With minResolution of one minute, 30,000 ms fails the seconds test and gives 30,000 / 60,000
     * = 0 minutes.
     */
    public static CharSequence formatRelativeTimeOrDate(long time, long now, long minResolution, int flags, Resources r, Locale locale) {

        boolean past = (now >= time);
        long durationMillis = Math.abs(now - time);

        // Under the threshold, the resolution can go down to seconds.
        int resId;
        long count;
        CharSequence formatRelativeTimeSpanString = null;

        if (durationMillis < DateUtils.MINUTE_IN_MILLIS && minResolution < DateUtils.MINUTE_IN_MILLIS) {
            count = durationMillis / DateUtils.SECOND_IN_MILLIS;
            if (past) {
                resId = R.string.bm_num_seconds_ago;
            } else {
                resId = R.string.bm_in_num_seconds;
            }
            // The cast needs the resource text to be a plain String. The count is truncated, so
            // 59,999 ms gives 59 seconds.
            formatRelativeTimeSpanString = MessageFormat.format((String) r.getText(resId), (int) count);

        } else if (durationMillis < DateUtils.HOUR_IN_MILLIS && minResolution < DateUtils.HOUR_IN_MILLIS) {
            count = durationMillis / DateUtils.MINUTE_IN_MILLIS;
            if (past) {
                resId = R.string.bm_num_minutes_ago;
            } else {
                resId = R.string.bm_in_num_minutes;
            }
            formatRelativeTimeSpanString = MessageFormat.format((String) r.getText(resId), (int) count);
        } else if (durationMillis < DateUtils.DAY_IN_MILLIS && minResolution < DateUtils.DAY_IN_MILLIS) {
            count = durationMillis / DateUtils.HOUR_IN_MILLIS;
            if (past) {
                resId = R.string.bm_num_hours_ago;
            } else {
                resId = R.string.bm_in_num_hours;
            }
            formatRelativeTimeSpanString = MessageFormat.format((String) r.getText(resId), (int) count);
        } else if (durationMillis < DateUtils.WEEK_IN_MILLIS && minResolution < DateUtils.WEEK_IN_MILLIS) {
            formatRelativeTimeSpanString = formatRelativeDay(r, time, now);
        } else {
            // This sets the JVM-wide default locale, and the change stays in effect after this
            // call returns.
            Locale.setDefault(locale);
            formatRelativeTimeSpanString = DateUtils.formatDateRange(null, time, time, flags);
        }

        return formatRelativeTimeSpanString;
    }

    /**
     * Takes a duration directly and always phrases it as past. A finer tier needs maxResolution at
     * least its unit and minResolution below its bound, and otherwise days are used. For 90 s with
     * minResolution 0 and maxResolution one day, the seconds test fails and minutes give 90,000 /
     * 60,000 = 1.
     */
    public static String formatTimeAgo(long durationMillis, long minResolution, long maxResolution, Resources r) {
        String formatRelativeTimeSpanString;
        // Under the threshold, the resolution can go down to seconds.
        int resId;
        long count;

        if (durationMillis < DateUtils.MINUTE_IN_MILLIS && maxResolution >= DateUtils.SECOND_IN_MILLIS && minResolution < DateUtils.MINUTE_IN_MILLIS) {
            count = durationMillis / DateUtils.SECOND_IN_MILLIS;
            resId = R.string.bm_num_seconds_ago;

        } else if (durationMillis < DateUtils.HOUR_IN_MILLIS && maxResolution >= DateUtils.MINUTE_IN_MILLIS && minResolution < DateUtils.HOUR_IN_MILLIS) {
            count = durationMillis / DateUtils.MINUTE_IN_MILLIS;
            resId = R.string.bm_num_minutes_ago;
        } else if (durationMillis < DateUtils.DAY_IN_MILLIS && maxResolution >= DateUtils.HOUR_IN_MILLIS && minResolution < DateUtils.DAY_IN_MILLIS) {
            count = durationMillis / DateUtils.HOUR_IN_MILLIS;
            resId = R.string.bm_num_hours_ago;
        } else {
            // A short duration can reach this tier. For 2 h with maxResolution of one minute, the
            // hours tier is ruled out and 7,200,000 / 86,400,000 gives 0 days.
            count = durationMillis / DateUtils.DAY_IN_MILLIS;
            resId = R.string.bm_num_days_ago;
        }
        formatRelativeTimeSpanString = MessageFormat.format((String) r.getText(resId), (int) count);


        return formatRelativeTimeSpanString;
    }

    /**
     * Reads the clock itself and adds week and year tiers. Its phrases come from the relative_time
     * resources, with no split between past and future.
     */
    public static String formatRelativeTime(long time, long minResolution, long maxResolution, Resources r) {
        long now = new java.util.Date().getTime();
        // The smaller of now and time is subtracted, so a future time gives 0 and a past time
        // gives now minus time.
        long durationMillis = Math.abs(now - (now < time ? now : time));

        String formatRelativeTimeSpanString;

        // Under the threshold, the resolution can go down to seconds.
        int resId;
        long count;

        if (durationMillis < DateUtils.MINUTE_IN_MILLIS && maxResolution >= DateUtils.SECOND_IN_MILLIS && minResolution < DateUtils.MINUTE_IN_MILLIS) {
            count = durationMillis / DateUtils.SECOND_IN_MILLIS;
            resId = R.string.relative_time_in_seconds;

        } else if (durationMillis < DateUtils.HOUR_IN_MILLIS && maxResolution >= DateUtils.MINUTE_IN_MILLIS && minResolution < DateUtils.HOUR_IN_MILLIS) {
            count = durationMillis / DateUtils.MINUTE_IN_MILLIS;
            resId = R.string.relative_time_in_minutes;
        } else if (durationMillis < DateUtils.DAY_IN_MILLIS && maxResolution >= DateUtils.HOUR_IN_MILLIS && minResolution < DateUtils.DAY_IN_MILLIS) {
            count = durationMillis / DateUtils.HOUR_IN_MILLIS;
            resId = R.string.relative_time_in_hours;
        } else if (durationMillis < DateUtils.WEEK_IN_MILLIS && maxResolution >= DateUtils.DAY_IN_MILLIS && minResolution < DateUtils.WEEK_IN_MILLIS) {
            count = durationMillis / DateUtils.DAY_IN_MILLIS;
            resId = R.string.relative_time_in_days;
        } else if (durationMillis < DateUtils.YEAR_IN_MILLIS && maxResolution >= DateUtils.WEEK_IN_MILLIS && minResolution < DateUtils.YEAR_IN_MILLIS) {
            count = durationMillis / DateUtils.WEEK_IN_MILLIS;
            resId = R.string.relative_time_in_weeks;
        } else {
            // A duration of a year or more, or one whose tier the resolution arguments rule out,
            // is given in whole years, truncated.
            count = durationMillis / DateUtils.YEAR_IN_MILLIS;
            resId = R.string.relative_time_in_years;
        }
        formatRelativeTimeSpanString = MessageFormat.format((String) r.getText(resId), (int) count);


        return formatRelativeTimeSpanString;
    }

    /**
     * Formats a date time with the given pattern in the app locale.
     *
     * @param pattern       Joda date time pattern
     * @param localDateTime date time to format
     * @param capitalize    whether to capitalize the result
     * @return String.
     */
    public static String formatDateTime(String pattern, DateTime localDateTime, boolean capitalize) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern)
                .withLocale(AppLocale.getBeepMeLocale().getLocale());
        String formatString = fmt.print(localDateTime);
        return capitalize ? WordUtil.capitalize(formatString) : formatString;
    }

    /**
     * Formats the distance in days between two times as today, yesterday, tomorrow
     * or a number of days ago / in a number of days.
     *
     * @param r    resources
     * @param time target time
     * @param now  reference time
     * @return String.
     */
    private static String formatRelativeDay(Resources r, long time, long now) {

        // Each instant becomes a Julian day using the UTC offset that Time sets for it, so days
        // are counted as local calendar dates, not as 24-hour blocks. From 23:00 to 01:00 the next
        // day is therefore one day apart.
        Time t = new Time();
        t.set(now);
        int currentDayNumber = Time.getJulianDay(now, t.gmtoff);
        t.set(time);
        int targetDayNumber = Time.getJulianDay(time, t.gmtoff);
        int difference = Math.abs(targetDayNumber - currentDayNumber);
        // Only a strictly earlier time is past. Equal times give a difference of 0 and are
        // reported as today.
        boolean past = now > time ? true : false;
        String dayString;
        if (difference == 1) {
            if (past) {
                dayString = r.getString(R.string.yesterday);
            } else {
                dayString = (r.getString(R.string.tomorrow));
            }
        } else if (difference == 0) {
            dayString = (r.getString(R.string.today));
        } else if (past) {
            dayString = MessageFormat.format((String) r.getText(R.string.bm_num_days_ago), difference);
        } else {
            dayString = MessageFormat.format((String) r.getText(R.string.bm_in_num_days), difference);
        }
        return dayString;
    }

    /**
     * Returns days passed ago
     *
     * @param date date
     * @return Number of days
     */
    public static long daysSince(Date date) {
        return daysBetween(new Date(), date);
    }

    /**
     * Returns days between 2 dates
     *
     * @param date1 Date 1
     * @param date2 Date 2
     * @return Number of days
     */
    public static long daysBetween(Date date1, Date date2) {
        // The order of the two dates does not matter, and whole 24-hour blocks are counted,
        // truncated. Dates 36 hours apart give 129,600,000 / 3600 / 1000 / 24 = 1.
        long difference = Math.abs(date1.getTime() - date2.getTime());
        return difference / 3600 / 1000 / 24;
    }

    /**
     * The day part uses the Joda pattern from dayResId with its first character upper-cased. The
     * time part comes from formatGeneralTime, and a single space joins the two.
     */
    public static String formatDayAndTime(Context context, int dayResId, int exactTimeResId, DateTime start,
                                          GeneralTimeEnum gte, String timeAfter, String timeBefore) {
        Resources resources = context.getResources();
        String delayTime = formatGeneralTime(context.getResources(), exactTimeResId, gte, start, timeAfter, timeBefore);
        String dayText = formatDate(resources.getString(dayResId), start);
        dayText = dayText.substring(0, 1).toUpperCase() + dayText.substring(1);
        return dayText + " " + delayTime;
    }

    public static String formatRecurringDayAndTime(Context context, int exactTimeResId, DateTime start,
                                          GeneralTimeEnum gte, String timeAfter, String timeBefore) {
        Resources resources = context.getResources();
        String delayTime = formatGeneralTime(context.getResources(), exactTimeResId, gte, start, timeAfter, timeBefore);
        // Joda's getDayOfWeek gives 1 for Monday through 7 for Sunday, and this is passed as
        // argument 0 to the resource pattern.
        String dayText = MessageFormat.format(String.valueOf(context.getResources().getText(R.string.bm_index_to_recurring_days_long_first_day_monday)),
                start.getDayOfWeek());
        dayText = dayText.substring(0, 1).toUpperCase() + dayText.substring(1);
        return dayText + " " + delayTime;
    }

    private static String formatDate(String pattern, DateTime localDate) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern)
                .withLocale(AppLocale.getBeepMeLocale().getLocale());
        return fmt.print(localDate);
    }

    private static String formatGeneralTime(Resources resources, int exactTimeResId, GeneralTimeEnum gte, DateTime departureDateTime,
                                            String timeAfter, String timeBefore) {
        String delayTime;

        // Named periods map to fixed strings. EXACT_TIME formats the start with the pattern from
        // exactTimeResId, AFTER and BEFORE insert the start as 24-hour HH:mm, and BETWEEN inserts
        // the caller's two strings as given.
        switch (gte) {
            case FLEXIBLE:
                delayTime = resources.getString(R.string.timepicker_general_time_flexible);
                break;

            case EARLY_MORNING:
                delayTime = resources.getString(R.string.timepicker_general_time_early_morning);
                break;

            case MORNING:
                delayTime = resources.getString(R.string.timepicker_general_time_morning);
                break;

            case NOON:
                delayTime = resources.getString(R.string.timepicker_general_time_noon);
                break;

            case AFTERNOON:
                delayTime = resources.getString(R.string.timepicker_general_time_afternoon);
                break;

            case EVENING:
                delayTime = resources.getString(R.string.timepicker_general_time_evening);
                break;

            case NIGHT:
                delayTime = resources.getString(R.string.timepicker_general_time_night);
                break;

            case LATE_NIGHT:
                delayTime = resources.getString(R.string.timepicker_general_time_late_night);
                break;

            case EXACT_TIME:
                delayTime = formatDateTime(resources.getString(exactTimeResId), departureDateTime, false);
                break;

            case AFTER:
                delayTime = resources.getString(R.string.general_departure_time_to_display_after,
                        departureDateTime.toString("HH:mm"));
                break;

            case BEFORE:
                delayTime = resources.getString(R.string.general_departure_time_to_display_before,
                        departureDateTime.toString("HH:mm"));
                break;
            case BETWEEN:
                delayTime = resources.getString(R.string.general_departure_time_to_display_between,
                        timeAfter, timeBefore);
                break;

            // Any other constant gives an empty time part, so the combined label ends in a space.
            default:
                delayTime = "";
                break;
        }

        return delayTime;
    }

    public static boolean isToday(DateTime dateTime) {

        DateTime todayDateTime = DateTime.now().withTimeAtStartOfDay();
        // The interval runs from the start of today up to, but not including, the start of
        // tomorrow. One day is added on the calendar, so a day made shorter or longer by a clock
        // change keeps its true length.
        Interval today = new Interval(todayDateTime, Days.ONE);
        return today.contains(dateTime);
    }

}
