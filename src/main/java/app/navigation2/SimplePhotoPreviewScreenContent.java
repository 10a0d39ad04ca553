/*
 * Composable content function for a simple photo preview. It holds a NavController, the back stack
 * entry, a SharedTransitionScope and an AnimatedContentScope, and on each invoke forwards them
 * with the Composer to PhotoScreenComposables.SimplePhotoPreviewScreenComposable, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedContentScope;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimplePhotoPreviewScreenContent implements Function2 {

    public final NavController navController;
    /**
     * Back stack entry of the route, passed on unchanged.
     */
    public final NavBackStackEntry navBackStackEntry;
    /**
     * Both scopes are forwarded as received, selectionState before callbacks.
     */
    public final SharedTransitionScope selectionState;
    public final AnimatedContentScope callbacks;
    public final int changedFlags;

    public SimplePhotoPreviewScreenContent(NavController navController, NavBackStackEntry navBackStackEntry, SharedTransitionScope mediaSelectionState, AnimatedContentScope screenTransitionScope, int changedFlags) {
        this.navController = navController;
        this.navBackStackEntry = navBackStackEntry;
        this.selectionState = mediaSelectionState;
        this.callbacks = screenTransitionScope;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags get bit 0 set before updateChangedFlags; 0 becomes 1.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Casting to NavHostController makes that subtype a precondition; any other NavController
        // throws ClassCastException when Compose invokes this.
        PhotoScreenComposables.SimplePhotoPreviewScreenComposable((NavHostController) this.navController, this.navBackStackEntry, this.selectionState, this.callbacks, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
