/*
 * A no-argument callback that defers refreshPhotosMessage: nothing runs until invoke, which
 * returns that method's result each time.
 */
package com.zaldavo.goglowai.ui.screens.components;

import kotlin.jvm.functions.Function0;

public final class CameraLauncherPrimaryLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CameraComponentsKt$CameraItem$cameraLauncher$1$1$2$2.refreshPhotosMessage();
    }
}
