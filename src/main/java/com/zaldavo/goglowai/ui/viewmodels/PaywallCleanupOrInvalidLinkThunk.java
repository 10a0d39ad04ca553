/*
 * Builds a message from a stored text on invoke. Mode 0 appends the text to a fixed notice about
 * session cleanup after membership sync, and any other mode passes a fixed invalid-login-link
 * prefix and the text to MessageFormatter.format.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class PaywallCleanupOrInvalidLinkThunk implements Function0 {
    public final int mode;
    public final String text;

    public PaywallCleanupOrInvalidLinkThunk(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // With mode 0, a null text is rendered as "null" by string concatenation.
        switch (this.mode) {
            case 0:
                return "会员状态同步后任务创建成功，清理Session: " + this.text;
            default:
                return MessageFormatter.format("[Auth][邮箱登录] 登录链接无效 | email=", this.text);
        }
    }
}
