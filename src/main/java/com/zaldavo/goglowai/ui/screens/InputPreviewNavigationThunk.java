/*
 * Pairs a statically typed NavigationTarget with a case number. Invoking it routes the target to
 * either an input-screen or a photo-preview lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class InputPreviewNavigationThunk implements Function0 {
    public final int caseId;
    public final NavigationTarget target;

    public InputPreviewNavigationThunk(NavigationTarget target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Id 0 reaches InputScreen lambda$24. Every other id, not only 1, reaches
        // PhotoPreviewScreen lambda$12. Both return their value straight back.
        switch (this.caseId) {
            case 0:
                return InputScreenKt$InputScreen$7$1.InputScreen$lambda$40$lambda$37$lambda$25$lambda$24(this.target);
            default:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$8$1.PhotoPreviewScreen$lambda$16$lambda$12(this.target);
        }
    }
}
