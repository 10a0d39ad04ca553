/*
 * Composable content function that renders the rules screen by handing its NavController and the
 * Composer to NavigationComposablesKt.RulesScreenComposable on each invoke, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RulesScreenContent implements Function2 {

    public final NavController navController;
    public final int changedFlags;

    public RulesScreenContent(NavController navController, int changedFlags) {
        this.navController = navController;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags, e.g. 0 becomes 1, before updateChangedFlags,
        // and passes that result as the only flags argument.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationComposablesKt.RulesScreenComposable(this.navController, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
