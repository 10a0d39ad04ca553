/*
 * Picks one of three calls by kind and returns its result, with the captured arg as the only
 * argument.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;
import com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel;

import kotlin.jvm.functions.Function0;

public final class TaskOrSubscriptionOrUserContentThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 casts arg to Task for templateInfoText, kind 1 to SubscriptionViewModel for
        // restorePurchases, any other kind to UserContentViewModel; mismatches throw
        // ClassCastException.
        switch (this.$kind) {
            case 0: {
                return FullScreenImageScreenKt$FullScreenImageScreen$11$1.templateInfoText((Task)this.arg);
            }
            case 1: {
                return SubscriptionManagementScreenKt$ManagementActionsCard$1.restorePurchases((SubscriptionViewModel)this.arg);
            }
        }
        return UserContent$Content$12$1$1.dismissLimitsCardAction((UserContentViewModel)this.arg);
    }

    public TaskOrSubscriptionOrUserContentThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
