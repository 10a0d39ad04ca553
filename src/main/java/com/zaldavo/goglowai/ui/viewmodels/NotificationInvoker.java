/*
 * Defers one of two messages until invoke. Kind 0 passes the payload as a String to
 * skipAlreadyUploadedMessage; any other kind passes it as an Exception to
 * allCategoriesErrorMessage.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class NotificationInvoker implements Function0 {
    public final Serializable payload;
    public final int kind;

    public NotificationInvoker(int kind, Serializable payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The payload's runtime type must match the kind, or the cast throws ClassCastException
        // when invoke runs.
        switch (this.kind) {
            case 0:
                return NotificationViewModel$initializeNotification$1.skipAlreadyUploadedMessage((String) this.payload);
            default:
                return TemplateViewModel.allCategoriesErrorMessage((Exception) this.payload);
        }
    }
}
