// Stands in for DBFlow 2.x's TransactionListener (com.raizlabs.android.dbflow, not served here):
// own code written from the app's calls. Gets a transaction's result on the main thread.
package com.raizlabs.android.dbflow.runtime.transaction;

public interface TransactionListener<ResultClass> {

    void onResultReceived(ResultClass result);
}
