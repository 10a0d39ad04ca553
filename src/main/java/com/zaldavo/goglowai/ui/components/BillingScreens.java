/*
 * Function0 that picks one of two no-argument actions by kind: 0 returns what usageGuideAction
 * gives, and any other value returns what permissionAction gives.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class BillingScreens implements Function0 {

    public BillingScreens(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$UsageGuideDialogKt$1.usageGuideAction();
            default:
                return PermissionHandlerKt.permissionAction();
        }
    }

    public final int kind;
}
