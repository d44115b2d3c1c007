// Stands in for DBFlow 2.x's DateConverter (com.raizlabs.android.dbflow, not served here): own
// code written from the app's adapters, which store dates in INTEGER columns as epoch millis.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

public class DateConverter extends TypeConverter<Long, Date> {

    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}
