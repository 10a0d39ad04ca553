/*
 * Returns one of two fixed strings by variant: 0 gives an escaped literal, and any other value
 * gives the camera-click text.
 */
package com.zaldavo.goglowai.data.upload;


import kotlin.jvm.functions.Function0;

public final class CreditOrCameraInvoker implements Function0 {
    public final int variant;

    public CreditOrCameraInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched. Negative or larger values all fall to the camera string; for example,
        // variant 5 returns "Camera item clicked".
        switch (this.variant) {
            case 0:
                return "\u79ef\u5206\u4e0d\u8db3\uff0c\u4fdd\u5b58\u4f1a\u8bdd\u5e76\u6309\u4f1a\u5458\u72b6\u6001\u5206\u6d41";
            default:
                return "Camera item clicked";
        }
    }
}
