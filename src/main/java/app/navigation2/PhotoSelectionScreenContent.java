/*
 * Composable content function for the photo selection screen. It stores a NavController, both view
 * models, a maximum selection count, a title, the back stack entry and shared-transition and
 * animated-content scopes; each invoke forwards this screen data with the Composer to
 * PhotoScreenComposables.PhotoSelectionScreenComposable and returns Unit.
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

public final class PhotoSelectionScreenContent implements Function2 {

    public final NavController navController;
    public final TemplateViewModel templateViewModel;
    public final UserViewModel userViewModel;
    /**
     * Maximum selection count is forwarded as is; zero, negative or very large values are not
     * checked in this class.
     */
    public final int maxSelection;
    /**
     * Title text is forwarded unchanged.
     */
    public final String title;
    public final NavBackStackEntry navBackStackEntry;
    /**
     * Both scope fields are passed through in this order, right after the back stack entry.
     */
    public final SharedTransitionScope selectionState;
    public final AnimatedContentScope callbacks;
    public final int changedFlags;
    public final int extraFlags;

    public PhotoSelectionScreenContent(NavController navController, TemplateViewModel templateViewModel, UserViewModel userViewModel, int maxSelection, String title, NavBackStackEntry navBackStackEntry, SharedTransitionScope mediaSelectionState, AnimatedContentScope screenTransitionScope, int changedFlags, int extraFlags) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
        this.userViewModel = userViewModel;
        this.maxSelection = maxSelection;
        this.title = title;
        this.navBackStackEntry = navBackStackEntry;
        this.selectionState = mediaSelectionState;
        this.callbacks = screenTransitionScope;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Lowest bit of changedFlags is set before updateChangedFlags; stored 2 yields input 3.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Downcast to NavHostController: the stored controller must be that subtype or invoke
        // throws ClassCastException.
        PhotoScreenComposables.PhotoSelectionScreenComposable((NavHostController) this.navController, this.templateViewModel, this.userViewModel, this.maxSelection, this.title, this.navBackStackEntry, this.selectionState, this.callbacks, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
