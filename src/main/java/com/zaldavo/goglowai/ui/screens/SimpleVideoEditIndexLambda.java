/*
 * Unboxes an Integer argument and passes it with the captured MutableFloatState to
 * updateExportProgress, returning that call's result; a null or non-Integer argument throws.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function1;

public final class SimpleVideoEditIndexLambda implements Function1 {
    public final MutableFloatState editState;

    public SimpleVideoEditIndexLambda(MutableFloatState editState) {
        this.editState = editState;
    }

    @Override
    public final Object invoke(Object obj) {
        return SimpleVideoEditScreenKt$SimpleVideoEditScreen$9$1$5$5$2$1$1.updateExportProgress(this.editState, ((Integer) obj).intValue());
    }
}
