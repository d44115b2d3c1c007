// Stands in for DBFlow 2.x's ProcessModelInfo (com.raizlabs.android.dbflow, not served here): own
// code written from the app's calls: the models a transaction processes and its listener.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<ModelClass extends Model> {

    final List<ModelClass> models;
    TransactionListener<List<ModelClass>> transactionListener;

    private ProcessModelInfo(Collection<ModelClass> models) {
        this.models = new ArrayList<>(models);
    }

    @SafeVarargs
    public static <ModelClass extends Model> ProcessModelInfo<ModelClass> withModels(ModelClass... models) {
        return new ProcessModelInfo<>(Arrays.asList(models));
    }

    public static <ModelClass extends Model> ProcessModelInfo<ModelClass> withModels(Collection<ModelClass> models) {
        return new ProcessModelInfo<>(models);
    }

    /** The listener gets the processed models on the main thread. */
    public ProcessModelInfo<ModelClass> result(TransactionListener<List<ModelClass>> transactionListener) {
        this.transactionListener = transactionListener;
        return this;
    }
}
