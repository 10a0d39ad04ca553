/*
 * Holds a lifecycle owner, an event callback, an action and two int flags. On invoke it passes
 * them, with the Composer, to LifecycleEffects.observe and returns that result.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentMeasureLambda implements Function2 {

    public final LifecycleOwner owner;
    public final Function1 onEvent;
    public final Function0 action;

    public final int changed;
    public final int defaults;

    public ContentMeasureLambda(LifecycleOwner owner, Function1 onEvent, Function0 action, int changed, int defaults) {
        this.owner = owner;
        this.onEvent = onEvent;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The cast and getClass above throw if the changed argument is null or not an Integer.
        // Otherwise its value is ignored, and the stored changed and defaults are used instead.
        return LifecycleEffects.observe(this.owner, this.onEvent, this.action, composer, this.changed, this.defaults);
    }
}
