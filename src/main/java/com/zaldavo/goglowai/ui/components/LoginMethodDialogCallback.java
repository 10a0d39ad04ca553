/*
 * Maps one stored object to one of two actions by callbackKind. Kind 0 runs it as the close-button
 * callback through the login dialog's handler, and any other kind passes it as a String to the
 * pooled-video-item message builder.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class LoginMethodDialogCallback implements Function0 {
    public final int callbackKind;
    public final Object stateOrCallback;

    public LoginMethodDialogCallback(Object stateOrCallback, int callbackKind) {
        this.callbackKind = callbackKind;
        this.stateOrCallback = stateOrCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return LoginMethodDialogKt$LoginMethodDialog$2$1$1$1.onCloseButtonClick((Function0) this.stateOrCallback);
            default:
                return CachedVideoPlayerKt.pooledVideoItemCreatedMessage((String) this.stateOrCallback);
        }
    }
}
