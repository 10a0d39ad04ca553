/*
 * Captures one target and replays it into one of two static calls when invoked, passing whatever
 * that call returns straight back.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DuplicatePhotoRetentionAction implements Function0 {
    public final int kind;
    public final Object target;

    public DuplicatePhotoRetentionAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The cast to each branch's type happens inside invoke, so a mismatched target fails with
        // ClassCastException on the first call.
        switch (kind) {
            case 0:
                return DuplicatePhotoScreenKt$DuplicatePhotoScreen$4$4$1$1.deleteSelectedPhotos((DuplicatePhotoViewModel) target);
            default:
                return UninstallRetentionScreenKt$UninstallRetentionScreen$9$1.openPrivacyPolicy((Function1) target);
        }
    }
}
