/*
 * Defers one of three two-value calls, chosen by kind, until invoke. Kind 0 calls BasicTooltipKt.b
 * with a BasicTooltipState and a CoroutineScope. Kind 1 calls
 * UserDocumentService.buildUserCreatedMessage with a FirebaseUser and a String. Any other kind
 * calls PaywallScreenKt.restorePurchasesClick with the paywall and analytics view models.
 */
package androidx.compose.foundation;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.UserDocumentService;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class o_2 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public o_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only this case passes the stored pair in reverse order, second before first.
                return BasicTooltipKt.b((BasicTooltipState) this.second, (CoroutineScope) this.first);
            case 1:
                return UserDocumentService.buildUserCreatedMessage((FirebaseUser) this.first, (String) this.second);
            default:
                return PaywallScreenKt.restorePurchasesClick((PaywallViewModel) this.first, (AnalyticsViewModel) this.second);
        }
    }
}
