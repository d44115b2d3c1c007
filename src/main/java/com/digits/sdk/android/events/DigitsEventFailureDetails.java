/*
 * Immutable failure event payload with locale parts, elapsed time and the exception.
 */
package com.digits.sdk.android.events;

import com.digits.sdk.android.DigitsException;

public class DigitsEventFailureDetails {
    public final String language;
    public final String country;
    public final Long elapsedTimeInMillis;
    public final DigitsException exception;

    public DigitsEventFailureDetails(String language, String country,
            Long elapsedTimeInMillis, DigitsException exception) {
        super();
        this.language = language;
        this.country = country;
        this.elapsedTimeInMillis = elapsedTimeInMillis;
        this.exception = exception;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName() + "{");
        // Null fields are skipped entirely. Language "en" with elapsed 120 and the other two
        // fields null prints ClassName{language='en',elapsedTimeInMillis='120'}.
        if (language != null) sb.append("language='").append(language)
                .append("'");
        if (country != null) sb.append(",country='").append(country)
                .append("'");
        if (elapsedTimeInMillis != null) sb.append(",elapsedTimeInMillis='")
                .append(elapsedTimeInMillis).append("'");
        if (exception != null) sb.append(",exception='")
                .append(exception.toString()).append("'");
        sb.append("}");
        return sb.toString();
    }

}
