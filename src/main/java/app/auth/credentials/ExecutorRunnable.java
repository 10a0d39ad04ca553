/*
 * Schedules a fallback: when called as a no-argument function, it hands the stored executor a
 * ResultTask built from the stored callback and the code 1, then returns Unit.
 */
package app.auth.credentials;

import app.tasks.ResultTask;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.credentials.CredentialManagerCallback;

public final class ExecutorRunnable implements Function0 {
    public final Executor executor;
    public final CredentialManagerCallback fallback;

    public ExecutorRunnable(final Executor executor, final CredentialManagerCallback fallback) {
        this.executor = executor;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        // The task runs when the executor chooses, so with a direct executor the callback has
        // already run by the time Unit is returned.
        this.executor.execute(new ResultTask(this.fallback, 1));
        return Unit.INSTANCE;
    }
}
