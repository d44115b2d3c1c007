package com.evbevia.beepme.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Date;

/**
 * The epoch (1970-01-01T00:00Z) stands for "no date" in the models: fields start at it, and
 * conversions for the server turn it back into null.
 */
public class Constants {

    public static final DateTime epoch = new DateTime(0L, DateTimeZone.UTC);

    /**
     * One shared instance, so the models that compare with == as well as with equals both match.
     */
    public static final Date epochDate = epoch.toDate();
}
