// Stands in for DBFlow 2.x's AsyncQuery (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls (where(...).async().queryList(listener) / querySingle(listener)).
// The query runs on the TransactionManager's thread; the listener gets the result on the main
// thread.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;

public class AsyncQuery<ModelClass> {

    private final Where<ModelClass> where;

    public AsyncQuery(Where<ModelClass> where) {
        this.where = where;
    }

    public void queryList(TransactionListener<List<ModelClass>> listener) {
        TransactionManager.getInstance().addTransaction(new BaseTransaction<List<ModelClass>>(listener) {
            @Override
            public List<ModelClass> onExecute() {
                return where.queryList();
            }
        });
    }

    public void querySingle(TransactionListener<ModelClass> listener) {
        TransactionManager.getInstance().addTransaction(new BaseTransaction<ModelClass>(listener) {
            @Override
            public ModelClass onExecute() {
                return where.querySingle();
            }
        });
    }
}
