package com.evbevia.beepme.ui.adapters.dateTimePicker;

import com.evbevia.beepme.R;

import java.util.Arrays;
import java.util.List;

/**
 * Time options of the date time picker. Each value wraps a label resource and the String keys
 * it can be looked up by.
 * The ordinal is used as the item view type, so change the order of the values with care!
 */
public enum GeneralTimeEnum {

    /**
     * Declaration order fixes each ordinal and so each row's view type: EXACT_TIME is 0 and
     * BETWEEN is 11. Every value passes exactly two keys, which getSecondaryKey relies on.
     */
    EXACT_TIME(R.string.picker_item_exact_time, "timepicker_exact_time", "timepicker.exact_time"),
    FLEXIBLE(R.string.picker_item_flexible, "timepicker_general_time_flexible", "timepicker.general_time.flexible"),
    EARLY_MORNING(R.string.picker_item_early_morning, "timepicker_general_time_early_morning", "timepicker.general_time.early_morning"),
    MORNING(R.string.picker_item_morning, "timepicker_general_time_morning", "timepicker.general_time.morning"),
    NOON(R.string.picker_item_noon, "timepicker_general_time_noon", "timepicker.general_time.noon"),
    AFTERNOON(R.string.picker_item_afternoon, "timepicker_general_time_afternoon", "timepicker.general_time.afternoon"),
    EVENING(R.string.picker_item_evening, "timepicker_general_time_evening", "timepicker.general_time.evening"),
    NIGHT(R.string.picker_item_night, "timepicker_general_time_night", "timepicker.general_time.night"),
    LATE_NIGHT(R.string.picker_item_late_night, "timepicker_general_time_late_night", "timepicker.general_time.late_night"),
    AFTER(R.string.picker_item_after, "general_departure_time_to_display_after", "general_departure_time.to_display.after"),
    BEFORE(R.string.picker_item_before, "general_departure_time_to_display_before", "general_departure_time.to_display.before"),
    BETWEEN(R.string.picker_item_between, "general_departure_time_to_display_between", "general_departure_time.to_display.between");

    /**
     * All keys that map to this Enum value. The first one is the primary key.
     */
    private final List<String> keys;
    private final int labelResId;

    GeneralTimeEnum(int labelResId, String... keys) {
        this.labelResId = labelResId;
        // Arrays.asList gives a fixed-size list over the varargs array, so add or remove on
        // getKeys() throws.
        this.keys = Arrays.asList(keys);
    }

    /**
     * @return primary (first) key of this value
     */
    public String getPrimaryKey() {
        return keys.get(0);
    }

    public String getSecondaryKey() {
        return keys.get(1);
    }

    public List<String> getKeys() {
        return keys;
    }

    public int getLabelResId() {
        return labelResId;
    }


    /**
     * Generates Enum value from key, falls back to EXACT_TIME for unknown keys
     */
    public static GeneralTimeEnum fromKey(String key) {
        // Values are searched in declaration order and the first one holding the key wins. A null
        // or unknown key matches none and yields EXACT_TIME.
        for (GeneralTimeEnum value : GeneralTimeEnum.values()) {
            if (value.getKeys().contains(key)) {
                return value;
            }
        }
        return GeneralTimeEnum.EXACT_TIME;
    }
}
