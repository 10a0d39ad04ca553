/*
 * Defers one of three static calls over a captured target, chosen by kind: a
 * DuplicatePhotoViewModel for 0, a Function1 for 1, and an androidx.compose.runtime.MutableState
 * for any other kind.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenDispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    public ScreenDispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and up, and negatives, all run clearReferenceImage.
        switch (kind) {
            case 0:
                return DuplicatePhotoScreenKt$DuplicatePhotoScreen$4$4$1$1.selectAllDuplicates((DuplicatePhotoViewModel) target);
            case 1:
                return UninstallRetentionScreenKt$UninstallRetentionScreen$9$1.openTermsOfService((Function1) target);
            default:
                return MakeupStudioScreenKt.clearReferenceImage((androidx.compose.runtime.MutableState) target);
        }
    }
}
