/*
 * Stores the free-credits dialog's inputs so the dialog can be recomposed as a Function2(Composer,
 * Int). invoke unpacks the composer and the changed mask and hands everything to the dialog's
 * static recompose helper. The caller's mask is passed on unchanged, and the helper's result is
 * returned.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class FreeCreditsDialogInvoker implements Function2 {
    public final Modifier layoutConfig;
    public final long creditAmount;
    public final int titleResId;
    public final int messageResId;

    public FreeCreditsDialogInvoker(int titleResId, int messageResId, long creditAmount, Modifier layoutConfig) {
        this.layoutConfig = layoutConfig;
        this.creditAmount = creditAmount;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The argument order differs from the constructor's: here the credit amount comes first
        // and the two ints come last.
        return FreeCreditsDialogKt.recomposeCreditAmount(this.creditAmount, this.layoutConfig, this.titleResId, this.messageResId, composer, changed);
    }
}
