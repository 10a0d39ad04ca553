/*
 * Turns one stored object into a zero-argument action. Kind 0 treats it as the overlay's cancel
 * action and runs it through a static helper. Any other kind treats it as a MutableState handed to
 * the video player to enable pooled play.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class LoadingOverlayCallback implements Function0 {
    public final int callbackKind;
    public final Object state;

    public LoadingOverlayCallback(Object state, int callbackKind) {
        this.callbackKind = callbackKind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return LoadingOverlayKt$LoadingOverlay$1.runOnCancel((Function0) this.state);
            default:
                return CachedVideoPlayerKt.enablePooledPlayFlag((MutableState) this.state);
        }
    }
}
