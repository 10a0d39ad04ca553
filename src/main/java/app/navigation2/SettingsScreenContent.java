/*
 * Composable content function for the settings screen. It captures the NavController, user and
 * subscription view models and a back callback, and on each invoke forwards them with the Composer
 * to NavScreensKt.SettingsScreenComposable, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {

    public final NavController navController;
    public final UserViewModel userViewModel;
    public final SubscriptionViewModel subscriptionViewModel;
    /**
     * Back callback is stored and passed on; this class never calls it itself.
     */
    public final Function0 onBack;
    public final int changedFlags;

    public SettingsScreenContent(NavController navController, UserViewModel userViewModel, SubscriptionViewModel subscriptionViewModel, Function0 onBack, int changedFlags) {
        this.navController = navController;
        this.userViewModel = userViewModel;
        this.subscriptionViewModel = subscriptionViewModel;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on are the stored changedFlags with bit 0 set, run through
        // updateChangedFlags; stored 16 gives input 17.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavScreensKt.SettingsScreenComposable(this.navController, this.userViewModel, this.subscriptionViewModel, this.onBack, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
