// Stands in for DBFlow 2.x's BaseModel (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls. Each operation goes through the model class's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    /** The same operations, queued on the TransactionManager's thread. */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this);
    }
}
