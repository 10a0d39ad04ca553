/*
 * Dispatches a captured target to a settings lambda, a coin-purchase selection handler or a
 * photo-dance text action, as chosen by its case number.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsCallbackThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public SettingsCallbackThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 both cast the target to Function1. Any other id treats it as a String.
        switch (this.caseId) {
            case 0:
                return SettingsScreenKt$SettingsScreen$8$1$2$1$4$1.SettingsScreen$lambda$119$lambda$115$lambda$106$lambda$105$lambda$104$lambda$103((Function1) this.target);
            case 1:
                return CoinPurchaseScreenKt.selectionHandler((Function1) this.target);
            default:
                return PhotoDanceScreenKt.textAction((String) this.target);
        }
    }
}
