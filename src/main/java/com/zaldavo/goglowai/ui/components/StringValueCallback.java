/*
 * Uses one captured String for three message builders, chosen by callbackKind. Kind 0 builds the
 * independent-player-created message, kind 1 the playback status message, and any other kind the
 * paywall's purchase-session-missing message.
 */
package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import kotlin.jvm.functions.Function0;

public final class StringValueCallback implements Function0 {
    public final String value;
    public final int callbackKind;

    /**
     * The String comes first and the kind second.
     */
    public StringValueCallback(String value, int callbackKind) {
        this.callbackKind = callbackKind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return CachedVideoPlayerKt.independentPlayerCreatedMessage(this.value);
            case 1:
                return TemplateContentDisplayKt.buildPlaybackStatusMessage(this.value);
            default:
                return PaywallViewModel.purchaseSessionMissingMessage(this.value);
        }
    }
}
