/*
 * Lifecycle observer that passes each event it receives to a Function1 callback and drops the
 * source owner; LifecycleObserverRegistration registers it.
 */
package app.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleStateForwarder implements LifecycleEventObserver {

    public final Function1 callback;

    public LifecycleStateForwarder(Function1 callback) {
        this.callback = callback;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        this.callback.invoke(event);
    }
}
