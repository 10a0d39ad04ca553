/*
 * Holds two unrelated deferred actions behind one Function0, chosen by classId. 0 returns a log
 * line built from two strings. Any other value dismisses the subscription dialog on the
 * UserViewModel and clears the error on the UpdateSubscriptionViewModel.
 */
package app.auth;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteAddOrDismissTask implements Function0 {
    public final int classId;
    public final Object first;
    public final Object second;

    public FavoriteAddOrDismissTask(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts throw ClassCastException if first and second do not match the branch, so
        // callers must pair each classId with the right argument types.
        switch (this.classId) {
            case 0:
                return "[\u6536\u85cf][\u6210\u529f] \u6536\u85cf\u6a21\u677f\u6dfb\u52a0\u6210\u529f | uid=" + ((String) this.first) + " | templateId=" + ((String) this.second);
            default:
                UserViewModel userViewModel = (UserViewModel) this.first;
                UpdateSubscriptionViewModel updateSubscriptionViewModel = (UpdateSubscriptionViewModel) this.second;
                // The dialog is dismissed before the error is cleared. The branch returns Unit
                // because the action yields no value.
                userViewModel.dismissUpdateSubscriptionDialog();
                updateSubscriptionViewModel.clearError();
                return Unit.INSTANCE;
        }
    }
}
