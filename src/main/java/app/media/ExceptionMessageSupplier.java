/*
 * Builds an error message from a captured exception on demand. Kind 0 joins fixed text with the
 * exception's message, and every other kind passes the exception to a subscription view-model
 * helper.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.BaseSubscriptionViewModel;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class ExceptionMessageSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Exception exception;

    public ExceptionMessageSupplier(Exception exc, int i) {
        this.kind = i;
        this.exception = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null exception field throws NullPointerException here, at invoke time rather
                // than at construction.
                return MessageFormatter.concat("MediaStore复制文件失败: ", this.exception.getMessage());
            default:
                return BaseSubscriptionViewModel.hasActiveSubscriptionErrorMessage(this.exception);
        }
    }
}
