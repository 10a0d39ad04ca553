/*
 * Adapts one of three single-argument callbacks to Kotlin's Function1. An integer fixed at
 * construction picks the callback, and invoke forwards the captured object plus the call's
 * argument to a static helper.
 */
package androidx.compose.foundation.gestures;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import com.zaldavo.goglowai.ui.components.PaywallFeaturesKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class w0_2 implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * Captured receiver. Its runtime type must match the branch chosen by a, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object b;

    public w0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke(final Object event) {
        // Any index other than 0 or 1 falls to the default branch, which passes the argument as an
        // Integer and b as a List.
        return switch (this.a) {
            case 0 -> ScrollableNode.K((ScrollableNode) this.b, (LayoutCoordinates) event);
            case 1 -> NavDestinationImpl.c((NavDeepLink) this.b, (String) event);
            default -> PaywallFeaturesKt.featureKey((Integer) event, (List) this.b);
        };
    }
}
