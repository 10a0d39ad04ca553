/*
 * A stateless action that returns the accepted-offer label from the dialog's static helper each
 * time it runs.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class ChristmasOfferDialogThirdCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ChristmasOfferDialogKt$ChristmasOfferDialog$3.acceptedOfferLabel();
    }
}
