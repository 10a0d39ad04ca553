/*
 * Composable content function for the photo preview screen. It captures a NavController, both view
 * models, the back stack entry, a SharedTransitionScope and an AnimatedContentScope, and on each
 * invoke forwards them with the Composer to PhotoScreenComposables.PhotoPreviewScreenComposable,
 * returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedContentScope;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoPreviewScreenContent implements Function2 {

    public final NavController navController;
    public final TemplateViewModel templateViewModel;
    public final UserViewModel userViewModel;
    public final NavBackStackEntry navBackStackEntry;
    /**
     * Shared transition scope, forwarded unchanged as the fifth argument.
     */
    public final SharedTransitionScope selectionState;
    /**
     * Animated content scope from the constructor's screenTransitionScope parameter, forwarded
     * right after selectionState.
     */
    public final AnimatedContentScope callbacks;
    public final int changedFlags;

    public PhotoPreviewScreenContent(NavController navController, TemplateViewModel templateViewModel, UserViewModel userViewModel, NavBackStackEntry navBackStackEntry, SharedTransitionScope mediaSelectionState, AnimatedContentScope screenTransitionScope, int changedFlags) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
        this.userViewModel = userViewModel;
        this.navBackStackEntry = navBackStackEntry;
        this.selectionState = mediaSelectionState;
        this.callbacks = screenTransitionScope;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags with bit 0 set, then run through updateChangedFlags; stored 0 gives input
        // 1.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The controller is cast to NavHostController here, so an instance built with any other
        // NavController subtype throws ClassCastException on invoke.
        PhotoScreenComposables.PhotoPreviewScreenComposable((NavHostController) this.navController, this.templateViewModel, this.userViewModel, this.navBackStackEntry, this.selectionState, this.callbacks, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
