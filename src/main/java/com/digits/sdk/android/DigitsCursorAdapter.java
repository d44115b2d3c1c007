/*
 * A CursorAdapter fixed to DigitsContactsCursor. It keeps its own typed reference next to the
 * superclass's cursor and casts in newView and bindView before calling the two abstract row
 * methods.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class DigitsCursorAdapter extends CursorAdapter {
    DigitsContactsCursor cursor;

    public DigitsCursorAdapter(Context context, DigitsContactsCursor cursor, int flags) {
        super(context, cursor, flags);
        this.cursor = cursor;
    }

    public abstract View createItemView(Context context, DigitsContactsCursor cursor, ViewGroup viewGroup);

    public abstract void bindItemView(View view, Context context, DigitsContactsCursor cursor);

    public DigitsContactsCursor getDigitsCursor() {
        return cursor;
    }

    /**
     * Delegates to {@link #getDigitsCursor()}
     */
    @Override
    public Cursor getCursor() {
        // This returns the typed field, so cursors should be replaced through swapDigitsCursor; it
        // updates the field and the superclass together.
        return getDigitsCursor();
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The cast only holds while every cursor passed in is a DigitsContactsCursor.
        return createItemView(context, (DigitsContactsCursor) cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindItemView(view, context, (DigitsContactsCursor) cursor);
    }

    public Cursor swapDigitsCursor(DigitsContactsCursor newCursor){
        this.cursor = newCursor;
        return super.swapCursor(newCursor);
    }
}
