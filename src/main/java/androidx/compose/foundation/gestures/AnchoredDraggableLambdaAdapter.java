/*
 * Adapts five values captured at construction into a one-argument function. Each invoke passes
 * them, together with the call's single argument, to AnchoredDraggableState.Companion.h and
 * returns its result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;

public final class AnchoredDraggableLambdaAdapter implements Function1 {
    public final AnimationSpec scrollScope;
    public final DecayAnimationSpec flingSpec;
    public final Function0 sizeSupplier;
    public final Function1 velocityHandler;
    public final Function1 positionUpdater;

    /**
     * The parameter order here differs from the order passed on at invoke. positionUpdater is
     * third in this constructor but first in the delegated call, so callers must follow this
     * signature.
     */
    public AnchoredDraggableLambdaAdapter(AnimationSpec scrollScope, DecayAnimationSpec flingSpec, Function1 positionUpdater, Function0 sizeSupplier, Function1 velocityHandler) {
        this.positionUpdater = positionUpdater;
        this.sizeSupplier = sizeSupplier;
        this.scrollScope = scrollScope;
        this.flingSpec = flingSpec;
        this.velocityHandler = velocityHandler;
    }

    public final Object invoke(Object obj0) {
        return AnchoredDraggableState.Companion.h(this.positionUpdater, this.sizeSupplier, this.scrollScope, this.flingSpec, this.velocityHandler, obj0);
    }
}
