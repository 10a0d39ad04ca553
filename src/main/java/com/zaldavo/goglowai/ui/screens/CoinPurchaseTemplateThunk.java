/*
 * Bundles a captured value with a case number so that one Function0 class can serve three screens.
 * On invocation it casts the value to the type its case needs and forwards it.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Template;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseTemplateThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public CoinPurchaseTemplateThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Case 0 wants a String, 1 a Function0 and any other id a Template. The constructor checks
        // nothing, so a mismatched pairing throws ClassCastException only when invoked.
        switch (this.caseId) {
            case 0:
                return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1.CoinPurchaseScreen$lambda$28$lambda$27$lambda$26$lambda$24((String) this.target);
            case 1:
                return ImagePackScreenKt.ImagePackContent$lambda$14((Function0) this.target);
            default:
                return PhotoPreviewScreenKt.PhotoPreviewScreen$lambda$20((Template) this.target);
        }
    }
}
