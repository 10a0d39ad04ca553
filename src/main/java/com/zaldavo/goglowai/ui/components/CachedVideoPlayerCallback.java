/*
 * Turns one stored object into a zero-argument action chosen by callbackKind. Kind 0 treats the
 * object as a Function0 for the sign-in button, and any other kind treats it as a String for a
 * video-item message.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class CachedVideoPlayerCallback implements Function0 {
    public final int callbackKind;
    public final Object urlOrState;

    /**
     * The object comes first and the kind second, the reverse of the three-argument callbacks.
     */
    public CachedVideoPlayerCallback(Object urlOrState, int callbackKind) {
        this.callbackKind = callbackKind;
        this.urlOrState = urlOrState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return LoginMethodDialogKt$LoginMethodDialog$2$1$1$1.onSignInButtonClick((Function0) this.urlOrState);
            default:
                return CachedVideoPlayerKt.independentVideoItemCreatedMessage((String) this.urlOrState);
        }
    }
}
