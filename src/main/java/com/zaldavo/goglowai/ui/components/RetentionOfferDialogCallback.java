/*
 * A stateless action that returns the retention offer dialog's text supplier result each time it
 * is invoked.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class RetentionOfferDialogCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return RetentionOfferDialogKt$RetentionOfferDialog$2.textSupplier();
    }
}
