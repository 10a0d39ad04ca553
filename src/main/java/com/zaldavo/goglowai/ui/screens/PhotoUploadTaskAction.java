/*
 * Defers one of two static calls over a captured target: kind 0 passes it as a
 * PhotoUploadViewModel to clearUploadError, any other kind as a Task to deleteSuccessLogMessage.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoUploadTaskAction implements Function0 {
    public final int kind;
    public final Object target;

    public PhotoUploadTaskAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Type mismatches surface as ClassCastException when invoke runs.
        switch (kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16.clearUploadError((PhotoUploadViewModel) target);
            default:
                return TaskFailureScreenKt.deleteSuccessLogMessage((Task) target);
        }
    }
}
