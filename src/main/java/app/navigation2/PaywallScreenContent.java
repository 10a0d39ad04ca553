/*
 * Composable content function for the paywall screen. It holds the NavController, source, plan id
 * and return route strings, the subscription and template view models, purchase and close
 * callbacks and two flag words, and each invoke hands them with the Composer to
 * NavigationComposablesKt.PaywallScreenComposable, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaywallScreenContent implements Function2 {

    public final NavController navController;
    public final String source;
    public final String planId;
    /**
     * Return route string is passed on as given, without validation here.
     */
    public final String returnRoute;
    public final SubscriptionViewModel subscriptionViewModel;
    public final TemplateViewModel templateViewModel;
    /**
     * Purchase and close callbacks are stored and forwarded, never invoked by this class.
     */
    public final Function0 onPurchase;
    public final Function0 onClose;
    public final int changedFlags;
    public final int extraFlags;

    public PaywallScreenContent(NavController navController, String source, String planId, String returnRoute, SubscriptionViewModel subscriptionViewModel, TemplateViewModel templateViewModel, Function0 onPurchase, Function0 onClose, int changedFlags, int extraFlags) {
        this.navController = navController;
        this.source = source;
        this.planId = planId;
        this.returnRoute = returnRoute;
        this.subscriptionViewModel = subscriptionViewModel;
        this.templateViewModel = templateViewModel;
        this.onPurchase = onPurchase;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedFlags gets its lowest bit set and passes through updateChangedFlags; extraFlags
        // is forwarded unchanged after it. With changedFlags 8 the input is 9.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationComposablesKt.PaywallScreenComposable(this.navController, this.source, this.planId, this.returnRoute, this.subscriptionViewModel, this.templateViewModel, this.onPurchase, this.onClose, composer, threadLocals, this.extraFlags);
        return Unit.INSTANCE;
    }
}
