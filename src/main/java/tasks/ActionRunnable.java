/*
 * Runs one of two actions by kind on the captured target. Kind 0 calls execute on a
 * Task2.Callback, and any other kind passes the target to LocalStore.o.
 */
package tasks;

import com.google.firebase.firestore.local.LocalStore;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: ((Task2.Callback) target).execute(); return;
            default: LocalStore.o((LocalStore) target); return;
        }
    }
}
