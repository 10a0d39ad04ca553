/*
 * Composable content function for a simple video edit screen that passes its NavController and
 * back stack entry, with the Composer from invoke, to
 * PhotoScreenComposables.SimpleVideoEditScreenComposable and returns Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleVideoEditScreenContent implements Function2 {

    public final NavController navController;
    public final NavBackStackEntry navBackStackEntry;
    public final int changedFlags;

    public SimpleVideoEditScreenContent(NavController navController, NavBackStackEntry navBackStackEntry, int changedFlags) {
        this.navController = navController;
        this.navBackStackEntry = navBackStackEntry;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags with the lowest bit set, e.g. 2 becomes 3, then run through
        // updateChangedFlags.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The NavController must be a NavHostController, or this cast throws ClassCastException.
        PhotoScreenComposables.SimpleVideoEditScreenComposable((NavHostController) this.navController, this.navBackStackEntry, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
