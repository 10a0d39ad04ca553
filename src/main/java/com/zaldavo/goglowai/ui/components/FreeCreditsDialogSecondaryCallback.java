/*
 * Chooses between two stateless actions by callbackKind. Kind 0 runs the second ignore handler of
 * the free-credits dialog's first group, and any other kind runs the paywall footer's default
 * fourth-link click.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class FreeCreditsDialogSecondaryCallback implements Function0 {
    public final int callbackKind;

    public FreeCreditsDialogSecondaryCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return ComposableSingletons$FreeCreditsDialogKt$1.ignoreSecondAction();
            default:
                return PaywallFooterLinksKt.defaultFourthLinkClick();
        }
    }
}
