// Stands in for DBFlow 2.x's Model interface (com.raizlabs.android.dbflow, not served here): own
// code written from the app's calls.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    /** Inserts the row, or updates it when a row with the same primary key exists. */
    void save();

    void delete();

    void update();
}
