/*
 * Holds only a case number and, when invoked, runs one of two argument-free static lambda bodies
 * and returns its result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseTemplatesThunk implements Function0 {
    public final int caseId;

    public CoinPurchaseTemplatesThunk(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // 0 selects the success-dialog body. Any other number falls through to the
        // templates-screen body.
        switch (this.caseId) {
            case 0:
                return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1.CoinPurchaseSuccessDialog$lambda$3$lambda$2();
            default:
                return TemplatesScreenKt$TemplatesScreen$10$1.TemplatesScreen$lambda$18$lambda$17$lambda$16$lambda$15$lambda$14();
        }
    }
}
