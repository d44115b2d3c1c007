// Stands in for DBFlow 2.x's ProcessModelTransaction (com.raizlabs.android.dbflow, not served
// here): own code written from the app's calls. Runs processModel on every model inside one
// database transaction and returns the models.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

public abstract class ProcessModelTransaction<ModelClass extends Model> extends BaseTransaction<List<ModelClass>> {

    protected final ProcessModelInfo<ModelClass> processModelInfo;

    public ProcessModelTransaction(ProcessModelInfo<ModelClass> processModelInfo) {
        super(processModelInfo.transactionListener);
        this.processModelInfo = processModelInfo;
    }

    @Override
    public List<ModelClass> onExecute() {
        List<ModelClass> models = processModelInfo.models;
        if (!models.isEmpty()) {
            SQLiteDatabase database = FlowManager.getDatabaseForTable(models.get(0).getClass()).getWritableDatabase();
            database.beginTransaction();
            try {
                for (ModelClass model : models) {
                    processModel(model);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        return models;
    }

    public abstract void processModel(ModelClass model);
}
