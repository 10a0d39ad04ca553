/*
 * A no-argument callback whose invoke returns the result of imageUriFailureMessage, computed anew
 * at each call.
 */
package com.zaldavo.goglowai.ui.screens.components;

import kotlin.jvm.functions.Function0;

public final class CameraItemSecondaryLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CameraComponentsKt$CameraItem$2$1$5.imageUriFailureMessage();
    }
}
