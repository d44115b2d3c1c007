/*
 * Converts Date values to and from JSON strings for Gson. Reading first tries the space-separated
 * UTC pattern and, if that fails, falls back to the ISO pattern with milliseconds and an offset.
 * Writing always uses the space-separated pattern, so a date read from ISO input is written back
 * in the other form.
 */
package com.evbevia.beepme.app.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTypeConverter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Both formatters are set to UTC. Text without an offset is read as UTC wall-clock time, and
     * printed dates show UTC time.
     */
    final static DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC();
    /**
     * The Z here matches a numeric offset such as +0200. That offset is used when computing the
     * parsed instant.
     */
    final static DateTimeFormatter DATE_TIME_FORMATTER_ISO = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZoneUTC();

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String jsonstring = json.getAsString();

        Date resdate = null;
        try {
            // An empty string skips parsing and gives a null Date.
            if (jsonstring.length() != 0)
                resdate = DATE_TIME_FORMATTER.parseDateTime(jsonstring).toDate();
        } catch (Exception e) {
            // This branch is reached on any failure of the first pattern. If ISO parsing also
            // fails, its exception escapes deserialize uncaught.
            if (jsonstring.length() != 0)
                resdate = DATE_TIME_FORMATTER_ISO.parseDateTime(jsonstring).toDate();
        }

        return resdate;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        DateTime dt = new DateTime(date);
        // A null date is written as an empty string, which deserialize turns back into null.
        return new JsonPrimitive(date == null ? "" : DATE_TIME_FORMATTER.print(dt));
    }
}
