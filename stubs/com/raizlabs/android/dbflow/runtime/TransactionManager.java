// Stands in for DBFlow 2.x's TransactionManager (com.raizlabs.android.dbflow, not served here):
// own code written from the app's calls. Transactions run one at a time, in the order added, on
// one background thread; each result goes to its listener through the main thread's Looper.
package com.raizlabs.android.dbflow.runtime;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TransactionManager {

    private static TransactionManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized TransactionManager getInstance() {
        if (instance == null) {
            instance = new TransactionManager();
        }
        return instance;
    }

    public <ResultClass> void addTransaction(final BaseTransaction<ResultClass> transaction) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResultClass result = transaction.onExecute();
                if (transaction.hasListener()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            transaction.onPostExecute(result);
                        }
                    });
                }
            }
        });
    }
}
