/*
 * Carries a NavigationTarget and a case number. The number decides whether the input screen or the
 * photo-preview screen's lambda body receives the target.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class InputPreviewTargetThunk implements Function0 {
    public final int caseId;
    public final NavigationTarget target;

    public InputPreviewTargetThunk(NavigationTarget target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 calls the input body ending lambda$22 and anything else calls the photo-preview body
        // ending lambda$14, with the result passed through unchanged.
        switch (this.caseId) {
            case 0:
                return InputScreenKt$InputScreen$7$1.InputScreen$lambda$40$lambda$37$lambda$23$lambda$22(this.target);
            default:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$8$1.PhotoPreviewScreen$lambda$16$lambda$14(this.target);
        }
    }
}
