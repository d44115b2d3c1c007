// Stands in for DBFlow 2.x's TypeConverter (com.raizlabs.android.dbflow, not served here): own
// code written from the app's adapters, which turn field values into column values and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    /** The value stored in the column for the given field value. */
    public abstract DataClass getDBValue(ModelClass model);

    /** The field value for the given column value. */
    public abstract ModelClass getModelValue(DataClass data);
}
