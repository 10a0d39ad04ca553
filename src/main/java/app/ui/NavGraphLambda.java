/*
 * Picks one of two single-argument callbacks by kind. Kind 0 applies step mode 0 to a semantics
 * receiver and returns Unit, and any other kind returns NavGraphBuilder.a applied to a
 * NavDestination.
 */
package app.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.graphics.OnboardingSteps;
import app.graphics.StepMode;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavGraphLambda implements Function1 {
    public final int kind;

    public NavGraphLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SemanticsPropertyReceiver step = (SemanticsPropertyReceiver) obj;
                StepMode.Companion.getClass();
                // The argument must be a SemanticsPropertyReceiver, or the cast throws.
                OnboardingSteps.applyMode(step, 0);
                return Unit.INSTANCE;
            default:
                return NavGraphBuilder.a((NavDestination) obj);
        }
    }
}
