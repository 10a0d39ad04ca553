/*
 * Chooses between two stateless actions. Kind 0 runs the usage guide's empty click, and any other
 * kind returns the permission handler's granted message.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class StudioUsageGuideCallback implements Function0 {
    public final int callbackKind;

    public StudioUsageGuideCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return ComposableSingletons$StudioUsageGuideKt$1.emptyClick();
            default:
                return PermissionHandlerKt.getGrantedMessage();
        }
    }
}
