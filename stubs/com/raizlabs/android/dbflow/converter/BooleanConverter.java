// Stands in for DBFlow 2.x's BooleanConverter (com.raizlabs.android.dbflow, not served here): own
// code written from the app's adapters, which store booleans in INTEGER columns as 1 and 0.
package com.raizlabs.android.dbflow.converter;

public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        return data == null ? null : data != 0;
    }
}
