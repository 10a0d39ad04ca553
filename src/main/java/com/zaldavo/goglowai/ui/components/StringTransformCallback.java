/*
 * Wraps two String-to-result functions in one Function1. Kind 0 sends the argument to the media
 * display manager's text processor, and any other kind sends it to the user-content text input
 * handler. The argument must be a String.
 */
package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.ui.screens.UserContent;

import kotlin.jvm.functions.Function1;

public final class StringTransformCallback implements Function1 {
    public final int callbackKind;

    public StringTransformCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.callbackKind) {
            case 0:
                return MediaContentDisplayManager.processText((String) arg);
            default:
                return UserContent.onContentTextInput((String) arg);
        }
    }
}
