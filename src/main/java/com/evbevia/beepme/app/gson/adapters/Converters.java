/*
 * Lets Gson read and write Joda DateTime values. registerDateTime attaches DateTimeConverter to a
 * builder, and every Gson built from it then uses the converter for each DateTime field; writing
 * prints ISO text and reading parses it back.
 */
package com.evbevia.beepme.app.gson.adapters;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson type adapters for Joda types.
 */
public class Converters {

    /**
     * Registers a Joda DateTime adapter on the builder and returns the builder. DateTime is
     * written as ISO 8601 text, e.g. 2020-01-31T13:05:00.000Z; an empty string or JSON null reads
     * as null.
     */
    public static GsonBuilder registerDateTime(GsonBuilder builder) {
        return builder.registerTypeAdapter(DateTime.class, new DateTimeConverter());
    }

    static class DateTimeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

        /**
         * withOffsetParsed keeps the offset written in the text, so a value sent with +02:00 reads
         * back with +02:00 rather than being shifted to the device's default zone.
         */
        private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser().withOffsetParsed();
        /**
         * Prints with milliseconds and the DateTime's own offset, in a form the parser above reads
         * back.
         */
        private static final DateTimeFormatter PRINTER = ISODateTimeFormat.dateTime();

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(PRINTER.print(src));
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String text = json.getAsString();
            // Blank text stands for no time at all, so it reads as null instead of failing to
            // parse.
            if (text == null || text.isEmpty()) {
                return null;
            }
            try {
                return PARSER.parseDateTime(text);
            } catch (IllegalArgumentException e) {
                // A malformed time fails the whole Gson read with Gson's own exception type rather
                // than an IllegalArgumentException.
                throw new JsonParseException(e);
            }
        }
    }
}
