/*
 * Returns the same fixed string on every invoke, with no fields or other state.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PaywallSyncErrorThunk implements Function0 {
    @Override
    public final Object invoke() {
        return "会员购买后等待会员状态同步异常";
    }
}
