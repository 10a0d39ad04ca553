/*
 * Captures one target for later use as a Kotlin Function0 and on invoke forwards it to one of two
 * static calls picked by kind, returning that call's result.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.PendingUpload;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects a PendingUpload target; every other kind treats target as androidx.compose.runtime.MutableState for
 * dismissCreditWarning.
 */
public final class PendingUploadAction implements Function0 {
    public final int kind;
    public final Object target;

    public PendingUploadAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A mismatched target only fails here, at invoke time, with ClassCastException.
                return InputScreenKt$InputScreen$6$1.describePendingUpload((PendingUpload) target);
            default:
                return TestScreenKt.dismissCreditWarning((androidx.compose.runtime.MutableState) target);
        }
    }
}
