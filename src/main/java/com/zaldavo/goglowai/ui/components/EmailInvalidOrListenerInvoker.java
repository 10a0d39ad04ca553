/*
 * Holds one string and a variant. Variant 0 passes the string to
 * CachedVideoPlayerKt$IndependentVideoItem$3$1$listener$1.playerErrorMessage. Any other variant
 * joins it to a fixed prefix through MessageFormatter.concat.
 */
package com.zaldavo.goglowai.ui.components;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class EmailInvalidOrListenerInvoker implements Function0 {
    public final int variant;
    public final String text;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CachedVideoPlayerKt$IndependentVideoItem$3$1$listener$1.playerErrorMessage(this.text);
            default:
                return MessageFormatter.concat("[Auth][邮箱登录] 邮箱格式无效 | email=", this.text);
        }
    }

    /**
     * The text comes before the variant. The only payload is already typed String, so invoke needs
     * no cast.
     */
    public EmailInvalidOrListenerInvoker(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }
}
