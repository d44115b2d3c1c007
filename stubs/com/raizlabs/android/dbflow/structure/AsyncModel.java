// Stands in for DBFlow 2.x's AsyncModel (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls (model.async().save() / .update()).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;

public class AsyncModel<ModelClass extends Model> {

    private final ModelClass model;

    public AsyncModel(ModelClass model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    public void save() {
        TransactionManager.getInstance().addTransaction(
                new SaveModelTransaction<>(ProcessModelInfo.withModels(model)));
    }

    @SuppressWarnings("unchecked")
    public void update() {
        TransactionManager.getInstance().addTransaction(
                new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model)));
    }
}
