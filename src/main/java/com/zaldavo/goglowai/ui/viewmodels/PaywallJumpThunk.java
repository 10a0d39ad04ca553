/*
 * Builds a message from a stored text on invoke. Mode 0 appends it to a fixed
 * expired-or-missing-session notice, and any other mode gives a fixed email-link-login prefix and
 * the text to MessageFormatter.format.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class PaywallJumpThunk implements Function0 {
    public final int mode;
    public final String text;

    public PaywallJumpThunk(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, whether 1 or a negative value, takes the formatted email branch.
        switch (this.mode) {
            case 0:
                return "会员购买成功但Session已过期或不存在: " + this.text;
            default:
                return MessageFormatter.format("[Auth][邮箱登录] 使用邮件链接登录 | email=", this.text);
        }
    }
}
