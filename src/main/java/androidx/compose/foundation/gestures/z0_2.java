/*
 * Function1 that picks one of three callbacks by a case index fixed at construction, using the
 * captured object b as context.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavGraphImpl;

import kotlin.jvm.functions.Function1;

import androidx.compose.animation.core.Transition;
import x.G0_2$q;

public final class z0_2 implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public z0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke(final Object event) {
        return switch (this.a) {
            case 0 -> ScrollableStateKt.a((State) this.b, (Float) event);
            // b is passed uncast here, so this branch accepts any captured type.
            case 1 -> NavGraphImpl.b(this.b, (NavDestination) event);
            // The default branch ignores the invoke argument and returns a new G0_2$q built from
            // b, cast to Transition, on every call.
            default -> new G0_2$q((Transition) this.b);
        };
    }
}
