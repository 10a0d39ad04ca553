/*
 * One Function0 class covering a photo-selection scroll request, an orders callback and a
 * task-failure callback. Each takes the same captured target under a different cast.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.jvm.functions.Function0;

public final class ScrollRequestTaskThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public ScrollRequestTaskThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 needs a PhotoSelectionViewModel.ScrollRequest, 1 a Function0 and any other id a Task.
        // A mismatch throws ClassCastException only when invoked.
        switch (this.caseId) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$1$4$1.PhotoSelectionScreen$lambda$13$lambda$8$lambda$5((PhotoSelectionViewModel.ScrollRequest) this.target);
            case 1:
                return OrdersContent.runCallback((Function0) this.target);
            default:
                return TaskFailureScreenKt.taskCallback((Task) this.target);
        }
    }
}
