/*
 * Captures the five view models and the changed-flag mask of one MiraNavigation call, and replays
 * that call when invoked with a Composer and an Integer. The Integer is unboxed and not used. The
 * cast in invoke requires the first argument to be a Composer.
 */
package app.navigation;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MiraNavigationContent implements Function2 {
    public final int changedBits;
    public final NotificationViewModel notificationViewModel;
    public final SubscriptionViewModel subscriptionViewModel;
    public final TemplateViewModel templateViewModel;
    public final UpdateSubscriptionViewModel updateSubscriptionViewModel;
    public final UserViewModel userViewModel;

    /**
     * The argument order here is the order invoke forwards to MiraNavigation, so the five view
     * models must keep it.
     */
    public MiraNavigationContent(UserViewModel userViewModel, SubscriptionViewModel subscriptionViewModel, TemplateViewModel templateViewModel, NotificationViewModel notificationViewModel, UpdateSubscriptionViewModel updateSubscriptionViewModel, int changedBits) {
        this.userViewModel = userViewModel;
        this.subscriptionViewModel = subscriptionViewModel;
        this.templateViewModel = templateViewModel;
        this.notificationViewModel = notificationViewModel;
        this.updateSubscriptionViewModel = updateSubscriptionViewModel;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // changedBits | 1 sets the lowest bit before updateChangedFlags, so 4 goes in as 5. The
        // composer comes from the caller, not from stored state.
        MiraNavigationKt.MiraNavigation(this.userViewModel, this.subscriptionViewModel, this.templateViewModel, this.notificationViewModel, this.updateSubscriptionViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
