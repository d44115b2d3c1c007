/*
 * Bridges a LoaderManager to a DigitsCursorAdapter. onCreateLoader builds a
 * DigitsContactsCursorLoader seeded with phone numbers taken from the loader arguments.
 * onLoadFinished hands the resulting DigitsContactsCursor to the adapter, and onLoaderReset clears
 * the adapter by swapping in null.
 */
package com.digits.sdk;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;

import com.digits.sdk.android.DigitsContactsCursor;
import com.digits.sdk.android.DigitsContactsCursorLoader;
import com.digits.sdk.android.DigitsCursorAdapter;

import java.util.ArrayList;

public class DigitsContactsCursorLoaderCallbacks implements LoaderManager.LoaderCallbacks{
    final Context context;
    protected final DigitsCursorAdapter adapter;

    public DigitsContactsCursorLoaderCallbacks(Context context, DigitsCursorAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast assumes every loader using these callbacks delivers a DigitsContactsCursor; any
        // other result type throws ClassCastException here.
        onCursorLoaded(loader, (DigitsContactsCursor)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapDigitsCursor(null);
    }

    public DigitsContactsCursorLoader createLoader(int id, Bundle args) {
        // args must be non-null because getParcelableArrayList is called on it directly; a missing
        // "matched_phone_numbers" key yields null, which setUsers receives as is.
        final ArrayList matchedPhoneNumbers = args.getParcelableArrayList("matched_phone_numbers");
        final DigitsContactsCursorLoader loader = new DigitsContactsCursorLoader(context);
        loader.setUsers(matchedPhoneNumbers);
        return loader;
    }

    public void onCursorLoaded(Loader<DigitsContactsCursor> loader, DigitsContactsCursor data) {
        adapter.swapDigitsCursor(data);
    }
}
