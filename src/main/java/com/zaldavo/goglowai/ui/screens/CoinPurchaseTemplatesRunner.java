/*
 * A Function0 that captures nothing except a case number, which picks which of two static lambda
 * bodies runs.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseTemplatesRunner implements Function0 {
    public final int caseId;

    public CoinPurchaseTemplatesRunner(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs the coin-purchase body. Every other value, not just 1, runs the
        // templates-screen body. Each result is returned unchanged.
        switch (this.caseId) {
            case 0:
                return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1.CoinPurchaseScreen$lambda$28$lambda$27();
            default:
                return TemplatesScreenKt$TemplatesScreen$13$1$2$1$1$1.TemplatesScreen$lambda$18$lambda$17$lambda$16$lambda$15$lambda$15$lambda$14$lambda$13();
        }
    }
}
