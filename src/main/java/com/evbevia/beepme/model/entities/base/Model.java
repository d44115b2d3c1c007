/*
 * Base for persisted entities that passes save, update and delete to DBFlow's BaseModel and adds
 * asynchronous variants; the synchronous overrides only delegate to super.
 */
package com.evbevia.beepme.model.entities.base;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Model extends BaseModel {

    @Override
    public void update() {
        super.update();
    }

    public void updateAsync() {
        async().update();
    }

    @Override
    public void save() {
        super.save();
    }

    public void saveAsync() {
        async().save();
    }

    /**
     * Wraps this single model in a SaveModelTransaction and adds it to the shared
     * TransactionManager; the listener is attached as the transaction's result listener for the
     * list of processed models.
     */
    public void saveAsyncCB(ResultTransactionListener<java.util.List<Model>> listener) {
        TransactionManager.getInstance().addTransaction(new
                SaveModelTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
    }

    @Override
    public void delete() {
        super.delete();
    }

    public static class List<T extends Model>
            extends ArrayList<T> {

    }

}
