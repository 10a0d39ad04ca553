/*
 * Composable content function for subscription management: each invoke passes the NavController,
 * SubscriptionViewModel and back callback with the Composer to
 * NavigationComposablesKt.SubscriptionManagementScreenComposable and returns Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionManagementScreenContent implements Function2 {

    public final NavController navController;
    public final SubscriptionViewModel subscriptionViewModel;
    /**
     * Back callback is forwarded untouched; it is not invoked in this class.
     */
    public final Function0 onBack;
    public final int changedFlags;

    public SubscriptionManagementScreenContent(NavController navController, SubscriptionViewModel subscriptionViewModel, Function0 onBack, int changedFlags) {
        this.navController = navController;
        this.subscriptionViewModel = subscriptionViewModel;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of the stored flags is set before updateChangedFlags, so stored 4 becomes
        // 5; the result is the only flags argument passed on.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationComposablesKt.SubscriptionManagementScreenComposable(this.navController, this.subscriptionViewModel, this.onBack, composer, threadLocals);
        return Unit.INSTANCE;
    }
}
