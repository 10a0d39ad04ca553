/*
 * DisposableEffect body that subscribes onEvent to the owner's lifecycle events through a
 * LifecycleStateForwarder. It returns a LifecycleEffects.ObserverDisposable holding the action,
 * the owner and that observer, for use when the effect is disposed.
 */
package app.compose;

import androidx.compose.runtime.DisposableEffectScope;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LifecycleObserverRegistration implements Function1 {

    public final LifecycleOwner owner;

    public final Function1 onEvent;

    public final Function0 action;

    public LifecycleObserverRegistration(LifecycleOwner owner, Function1 onEvent, Function0 action) {
        this.owner = owner;
        this.onEvent = onEvent;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scopeObject) {
        DisposableEffectScope scope = (DisposableEffectScope) scopeObject;
        // A new observer is made on each effect run, so each registration has its own object to
        // remove.
        LifecycleStateForwarder lifecycleStateForwarder = new LifecycleStateForwarder(this.onEvent);
        LifecycleOwner owner = this.owner;
        owner.getLifecycle().addObserver(lifecycleStateForwarder);
        return new LifecycleEffects.ObserverDisposable(this.action, owner, lifecycleStateForwarder);
    }
}
