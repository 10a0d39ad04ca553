/*
 * Dispatches one captured object to one of four static lambda bodies across the input,
 * photo-preview, timeline and test screens. The body is chosen by a case number fixed when the
 * callback is built.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;
import com.zaldavo.goglowai.ui.viewmodels.PendingUpload;

import kotlin.jvm.functions.Function0;

/**
 * caseId 0 needs a NavigationTarget, 1 a PendingUpload and 2 a Function0. Every id outside 0 to 2
 * needs an MutableState.
 */
public final class InputNavigationThunk implements Function0 {
    public final int caseId;
    public final Object target;

    /**
     * The target comes first and the case number second. Nothing here checks that the two agree,
     * so a mismatch surfaces only when invoke runs.
     */
    public InputNavigationThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A null target passes any of these casts and is handed on as null. The switch itself
        // never fails, since unknown ids fall to the default branch.
        switch (this.caseId) {
            case 0:
                return InputScreenKt$InputScreen$7$1.InputScreen$lambda$40$lambda$37$lambda$21$lambda$20((NavigationTarget) this.target);
            case 1:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$7$1.PhotoPreviewScreen$lambda$16$lambda$15((PendingUpload) this.target);
            case 2:
                return SimpleVideoEditTimelineKt.ClipItem$lambda$11((Function0) this.target);
            default:
                return TestScreenKt.TestScreen$lambda$1$lambda$0((MutableState) this.target);
        }
    }
}
