/*
 * Function0 with a captured object and a case index that picks one of three static helpers, each
 * given b after a cast matching that branch.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function0;

public final class s0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public s0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> InputMethodManagerImpl.a((InputMethodManagerImpl) this.b);
            case 1 -> SelectionManager_androidKt.i((SelectionManager) this.b);
            // Negative indices and any index of 2 or more reach this branch, so b must then be a
            // NavDeepLink.
            default -> NavDeepLink.f((NavDeepLink) this.b);
        };
    }
}
