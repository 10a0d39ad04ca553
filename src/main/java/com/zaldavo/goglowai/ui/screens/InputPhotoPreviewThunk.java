/*
 * Holds a NavigationTarget that is typed at construction, so no cast is needed, plus a case number
 * that chooses which of two screens' lambda bodies receives it.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class InputPhotoPreviewThunk implements Function0 {
    public final int caseId;
    public final NavigationTarget target;

    public InputPhotoPreviewThunk(NavigationTarget target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 goes to the input screen's lambda$18 body and any other number to the photo-preview
        // screen's lambda$13 body. The result is returned unchanged.
        switch (this.caseId) {
            case 0:
                return InputScreenKt$InputScreen$7$1.InputScreen$lambda$40$lambda$37$lambda$21$lambda$18(this.target);
            default:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$8$1.PhotoPreviewScreen$lambda$16$lambda$13(this.target);
        }
    }
}
