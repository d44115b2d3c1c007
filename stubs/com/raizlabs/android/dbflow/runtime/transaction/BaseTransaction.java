// Stands in for DBFlow 2.x's BaseTransaction (com.raizlabs.android.dbflow, not served here): own
// code written from the app's calls. onExecute does the work; TransactionManager runs it on its
// thread and hands the result to the listener on the main thread.
package com.raizlabs.android.dbflow.runtime.transaction;

public abstract class BaseTransaction<ResultClass> {

    private final TransactionListener<ResultClass> transactionListener;

    protected BaseTransaction(TransactionListener<ResultClass> transactionListener) {
        this.transactionListener = transactionListener;
    }

    /** Does the work on the calling thread and returns the result; the listener is not called. */
    public abstract ResultClass onExecute();

    /** Called on the main thread with onExecute's result. */
    public void onPostExecute(ResultClass result) {
        if (transactionListener != null) {
            transactionListener.onResultReceived(result);
        }
    }

    public boolean hasListener() {
        return transactionListener != null;
    }
}
