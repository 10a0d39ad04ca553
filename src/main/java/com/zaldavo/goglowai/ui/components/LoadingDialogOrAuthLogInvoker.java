/*
 * Variant 0 returns Unit.INSTANCE and does nothing else. Any other variant returns a fixed
 * authentication log string.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingDialogOrAuthLogInvoker implements Function0 {
    public final int variant;

    public LoadingDialogOrAuthLogInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special; every other int, negative ones included, selects the string.
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return "[Auth][Google登录] 获取到GoogleIdTokenCredential，开始Firebase登录";
        }
    }
}
