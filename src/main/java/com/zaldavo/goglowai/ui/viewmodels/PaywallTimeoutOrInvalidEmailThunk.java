/*
 * Builds a message from a stored text on invoke. Mode 0 appends the text as a sessionId to a fixed
 * sync-timeout notice, and any other mode passes a fixed invalid-email prefix and the text to
 * MessageFormatter.format.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class PaywallTimeoutOrInvalidEmailThunk implements Function0 {
    public final int mode;
    public final String text;

    public PaywallTimeoutOrInvalidEmailThunk(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // For example, mode 0 with text "abc" ends in "sessionId: abc", and a null text ends in
        // "null".
        switch (this.mode) {
            case 0:
                return "会员状态同步超时，sessionId: " + this.text;
            default:
                return MessageFormatter.format("[Auth][邮箱登录] 邮箱格式无效 | email=", this.text);
        }
    }
}
