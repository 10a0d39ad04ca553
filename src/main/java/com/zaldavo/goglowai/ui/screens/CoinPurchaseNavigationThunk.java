/*
 * A no-argument callback that carries one captured value and a case number. When invoked, it hands
 * the value to one of two static lambda bodies chosen by that number.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseNavigationThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public CoinPurchaseNavigationThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the coin-purchase body, which takes a String. Every other id, negatives
        // included, casts the target to NavigationTarget, so a wrong type fails only here, with
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1.CoinPurchaseScreen$lambda$28$lambda$27$lambda$22$lambda$21((String) this.target);
            default:
                return PhotoDanceScreenKt$PhotoDanceScreen$7$1.PhotoDanceScreen$lambda$18$lambda$17((NavigationTarget) this.target);
        }
    }
}
