/*
 * A stateless action that returns the offer-accepted label from the price-compare sheet content's
 * helper on every call.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class PriceCompareSheetCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PriceCompareRetentionOfferDialogKt$PriceCompareSheetContent$1.getOfferAcceptedLabel();
    }
}
