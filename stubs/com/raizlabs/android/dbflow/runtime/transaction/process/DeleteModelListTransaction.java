// Stands in for DBFlow 2.x's DeleteModelListTransaction (com.raizlabs.android.dbflow, not served
// here): own code written from the app's calls. Deletes each model's row.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

public class DeleteModelListTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public DeleteModelListTransaction(ProcessModelInfo<ModelClass> processModelInfo) {
        super(processModelInfo);
    }

    @Override
    public void processModel(ModelClass model) {
        model.delete();
    }
}
