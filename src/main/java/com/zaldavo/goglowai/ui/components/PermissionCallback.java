/*
 * Selects between two stateless actions. Kind 0 returns the third ignore handler from the
 * free-credits dialog's second group, and any other kind returns the permission handler's
 * manual-request message.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class PermissionCallback implements Function0 {
    public final int callbackKind;

    public PermissionCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return ComposableSingletons$FreeCreditsDialogKt$2.ignoreThirdAction();
            default:
                return PermissionHandlerKt.getManualRequestMessage();
        }
    }
}
