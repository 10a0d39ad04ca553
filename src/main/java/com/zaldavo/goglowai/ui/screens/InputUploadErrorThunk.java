/*
 * Captures an untyped target and a case number, then casts the target for one of two lambda bodies
 * from the input and photo-preview screens.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadError;

import kotlin.jvm.functions.Function0;

public final class InputUploadErrorThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public InputUploadErrorThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 requires a NavigationTarget and any other id a PhotoUploadError. The wrong type raises
        // ClassCastException only when this callback runs.
        switch (this.caseId) {
            case 0:
                return InputScreenKt$InputScreen$7$1.InputScreen$lambda$40$lambda$37$lambda$24$lambda$23((NavigationTarget) this.target);
            default:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$9$1.PhotoPreviewScreen$lambda$16$lambda$15((PhotoUploadError) this.target);
        }
    }
}
