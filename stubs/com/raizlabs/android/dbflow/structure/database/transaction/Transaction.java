// Stands in for DBFlow 4's Transaction (com.raizlabs.android.dbflow, not on Maven Central):
// runs an ITransaction in the background, one at a time in submission order, and reports its
// success or error on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static final Executor QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final Builder builder;
    private volatile boolean cancelled;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        QUEUE.execute(this::run);
    }

    /**
     * A transaction not yet started does not run; one already run is not undone.
     */
    public void cancel() {
        cancelled = true;
    }

    private void run() {
        if (cancelled) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        try {
            builder.database.executeTransaction(builder.transaction);
        } catch (RuntimeException e) {
            if (builder.error == null) {
                throw e;
            }
            main.post(() -> builder.error.onError(this, e));
            return;
        }
        if (builder.success != null) {
            main.post(() -> builder.success.onSuccess(this));
        }
    }

    public static final class Builder {

        private final ITransaction transaction;
        private final DatabaseDefinition database;
        private Success success;
        private Error error;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
