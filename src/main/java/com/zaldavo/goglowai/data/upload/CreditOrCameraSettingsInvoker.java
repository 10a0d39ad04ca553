package com.zaldavo.goglowai.data.upload;

import com.zaldavo.goglowai.ui.screens.components.CameraComponentsKt;

import kotlin.jvm.functions.Function0;

/**
 * Three branches: 0 is the non-member redirect, 1 the camera-disabled message, and anything else a
 * fixed string.
 */
public final class CreditOrCameraSettingsInvoker implements Function0 {
    public final int variant;

    public CreditOrCameraSettingsInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditChecker.getNonMemberRedirectMessage();
            case 1:
                return CameraComponentsKt.cameraDisabledMessage();
            default:
                // Reached for every variant except 0 and 1.
                return "设置公共属性失败";
        }
    }
}
