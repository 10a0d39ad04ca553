package androidx.compose.foundation.text.input.internal;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The back action used by the app's navigation (PhotoDanceDestination): pops the back stack. The
 * other cases merged into this class were library-internal lambdas that nothing in the app calls.
 */
public final class z0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public z0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        // Pops one entry. The boolean result, false when nothing was popped, is dropped and Unit
        // returned.
        ((NavHostController) this.b).popBackStack();
        return Unit.INSTANCE;
    }
}
