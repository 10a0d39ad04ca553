/*
 * Variant 0 runs a wrapped Function0 and returns Unit. Variant 1 appends an exception message to a
 * fixed string. Variant 2 and any other value each pass the argument with a fixed prefix to a
 * MessageFormatter method.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.ui.viewmodels.BaseSubscriptionViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountConflictInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // The wrapped callback's own return value is dropped, so callers always get
            // Unit.INSTANCE.
            case 0:
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            case 1:
                // This is plain concatenation, so an exception with no message yields the prefix
                // followed by null.
                return "检查订阅状态失败: " + ((Exception) this.argument).getMessage();
            case 2:
                return MessageFormatter.concat("[Auth][账户冲突解决] 账户冲突解决成功 | uid=", (String) this.argument);
            default:
                // Here the value comes before the prefix, the reverse of the MessageFormatter.concat calls above.
                return MessageFormatter.withPrefix(this.argument, "GoGlowNavigation: 处理待导航路由 -> ");
        }
    }

    public AccountConflictInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
