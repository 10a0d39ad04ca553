/*
 * Composable content function for the input screen. It keeps a NavHostController, both view models
 * and the route's NavBackStackEntry, and on each invoke passes them with the Composer to
 * NavScreenComposables.InputScreenComposable, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputScreenContent implements Function2 {

    /**
     * Typed as NavHostController, unlike the other screen contents here, so no cast is needed when
     * forwarding; the constructor accepts only that subtype.
     */
    public final NavHostController navController;
    public final TemplateViewModel templateViewModel;
    public final UserViewModel userViewModel;
    public final NavBackStackEntry navBackStackEntry;
    public final int changedFlags;

    public InputScreenContent(NavHostController navHostController, TemplateViewModel templateViewModel, UserViewModel userViewModel, NavBackStackEntry navBackStackEntry, int changedFlags) {
        this.navController = navHostController;
        this.templateViewModel = templateViewModel;
        this.userViewModel = userViewModel;
        this.navBackStackEntry = navBackStackEntry;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags with bit 0 set go through updateChangedFlags; that result is the only flags
        // value passed on.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavScreenComposables.InputScreenComposable(this.navController, this.templateViewModel, this.userViewModel, this.navBackStackEntry, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
