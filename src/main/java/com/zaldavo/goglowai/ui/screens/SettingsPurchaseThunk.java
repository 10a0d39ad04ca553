/*
 * A Function0 holding an h_2 value and a case number. It casts the value to a function type chosen
 * by the case before forwarding it.
 */
package com.zaldavo.goglowai.ui.screens;

import app.callbacks2.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsPurchaseThunk implements Function0 {
    public final int caseId;
    public final h_2 holder;

    public SettingsPurchaseThunk(h_2 holder, int caseId) {
        this.caseId = caseId;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Case 0 casts the holder to Function1 and every other id casts it to Function0, so the
        // object passed in must also implement that interface or invoke throws ClassCastException.
        switch (this.caseId) {
            case 0:
                return SettingsScreenKt$SettingsScreen$8$1$2$1$4$1.SettingsScreen$lambda$119$lambda$115$lambda$106$lambda$105$lambda$104$lambda$99((Function1) this.holder);
            default:
                return CoinPurchaseScreenKt.CoinPurchaseSuccessDialog$lambda$3((Function0) this.holder);
        }
    }
}
