/*
 * Zero-argument action whose kind picks the branch: kind 0 builds the delete failure message from
 * a Task payload, and any other kind passes a Function1 payload to onTermsOfServiceClick.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FullScreenImageOrPaywallAction implements Function0 {

    public final int kind;

    public final Object payload;

    /**
     * Payload comes before kind; its type must match the kind or the cast in invoke throws.
     */
    public FullScreenImageOrPaywallAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FullScreenImageScreenKt$FullScreenImageScreen$16$2$5.deleteFailureMessage((Task) this.payload);
            default:
                return PaywallScreenKt.onTermsOfServiceClick((Function1) this.payload);
        }
    }
}
