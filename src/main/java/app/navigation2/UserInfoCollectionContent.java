/*
 * Function2 wrapper that lets the Compose runtime invoke the user info collection composable again
 * with the navigation controller and user view model captured at construction.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the user info collection screen.
public final class UserInfoCollectionContent implements Function2 {
    public final NavController navController;
    public final UserViewModel userViewModel;
    public final int changed;

    public UserInfoCollectionContent(NavController navController, UserViewModel userViewModel, int changed) {
        this.navController = navController;
        this.userViewModel = userViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored changed value feeds the flags, with its lowest bit switched on, so 0
        // becomes 1. The second invoke argument is unboxed and dropped, so a null there throws.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        NavScreenComposables.UserInfoCollectionScreenComposable(navController, userViewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
