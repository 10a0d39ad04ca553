/*
 * Composable content function for a simple video preview screen: each invoke sends the
 * NavController and back stack entry, plus the Composer, to
 * PhotoScreenComposables.SimpleVideoPreviewScreenComposable and returns Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleVideoPreviewScreenContent implements Function2 {

    public final NavController navController;
    public final NavBackStackEntry navBackStackEntry;
    public final int changedFlags;

    public SimpleVideoPreviewScreenContent(NavController navController, NavBackStackEntry navBackStackEntry, int changedFlags) {
        this.navController = navController;
        this.navBackStackEntry = navBackStackEntry;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of the stored flags is set, so 8 becomes 9, before updateChangedFlags.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Only a NavHostController passes this cast; other NavController types throw
        // ClassCastException on invoke.
        PhotoScreenComposables.SimpleVideoPreviewScreenComposable((NavHostController) this.navController, this.navBackStackEntry, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
