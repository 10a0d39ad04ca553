/*
 * Returns one of four values chosen by the variant fixed at construction, and captures nothing.
 * Variant 0 is the fixed notice that an active subscription was found. Variants 1 and 2 return
 * results of static helpers for a loading dialog and the makeup studio screen. Any other value
 * returns PaywallViewModel.paywallLogMessage().
 */
package app.subscription;

import com.zaldavo.goglowai.ui.components.LoadingDialogKt;
import com.zaldavo.goglowai.ui.screens.MakeupStudioScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DiscoverSubscriptionLabel implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ DiscoverSubscriptionLabel(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "✅ 发现活跃订阅";
            case 1:
                return LoadingDialogKt.loadingDialogAction();
            case 2:
                return MakeupStudioScreenKt.createStudioState();
            default:
                return PaywallViewModel.paywallLogMessage();
        }
    }
}
