package com.evbevia.beepme.data;

import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;

/**
 * A transaction listener that only takes the result. The database's TransactionManager calls
 * onResultReceived on the main thread once the transaction has run on its own thread.
 */
public abstract class ResultTransactionListener<ResultClass> implements TransactionListener<ResultClass> {

    @Override
    public abstract void onResultReceived(ResultClass result);
}
