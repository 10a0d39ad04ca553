/*
 * Returns one of three fixed strings chosen by variant, with no captured argument.
 */
package com.zaldavo.goglowai.data.upload;


import kotlin.jvm.functions.Function0;

public final class CreditOrCameraSettingsInvoker implements Function0 {
    public final int variant;

    public CreditOrCameraSettingsInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 pick their own literals, and every other int, such as 2 or -1, returns the last
        // one.
        switch (this.variant) {
            case 0:
                return "\u7528\u6237\u4e0d\u662f\u4f1a\u5458\uff0c\u8df3\u8f6c\u4f1a\u5458\u9875";
            case 1:
                return "Cannot select more photos, camera disabled";
            default:
                return "设置公共属性失败";
        }
    }
}
