package com.zaldavo.goglowai.data.upload;

import com.zaldavo.goglowai.ui.screens.components.CameraComponentsKt;

import kotlin.jvm.functions.Function0;

/**
 * variant 0 gives the insufficient-credit message. Any other value, negative ones included, gives
 * the camera click message.
 */
public final class CreditOrCameraInvoker implements Function0 {
    public final int variant;

    public CreditOrCameraInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditChecker.getInsufficientCreditMessage();
            default:
                return CameraComponentsKt.cameraItemClickedMessage();
        }
    }
}
