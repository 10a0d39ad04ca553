/*
 * Single-string invoker with three branches. Variant 0 calls
 * TemplateContentDisplayKt.buildPlaybackLogMessage, 1 calls MakeupStudioScreenKt.createUriState,
 * and any other value joins the text to a fixed prefix via MessageFormatter.concat.
 */
package com.zaldavo.goglowai.ui.components;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.ui.screens.MakeupStudioScreenKt;

import kotlin.jvm.functions.Function0;

public final class EmailLinkInvoker implements Function0 {
    public final int variant;
    public final String text;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TemplateContentDisplayKt.buildPlaybackLogMessage(this.text);
            case 1:
                // Returns whatever createUriState gives. Since invoke returns Object, the branches
                // need not share a result type.
                return MakeupStudioScreenKt.createUriState(this.text);
            default:
                return MessageFormatter.concat("[Auth][邮箱登录] 邮件链接登录失败 | email=", this.text);
        }
    }

    public EmailLinkInvoker(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }
}
