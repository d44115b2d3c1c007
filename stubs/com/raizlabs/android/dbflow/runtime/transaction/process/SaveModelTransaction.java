// Stands in for DBFlow 2.x's SaveModelTransaction (com.raizlabs.android.dbflow, not served here):
// own code written from the app's calls. Saves each model.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.Model;

public class SaveModelTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public SaveModelTransaction(ProcessModelInfo<ModelClass> processModelInfo) {
        super(processModelInfo);
    }

    @Override
    public void processModel(ModelClass model) {
        model.save();
    }
}
