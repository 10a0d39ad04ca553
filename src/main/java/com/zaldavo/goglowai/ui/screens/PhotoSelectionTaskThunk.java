/*
 * Captures one target and a case number, and routes the target either to a photo-selection scroll
 * body or to a task-failure helper.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.foundation.lazy.LazyListState;

import com.zaldavo.goglowai.data.Task;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionTaskThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public PhotoSelectionTaskThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 casts the target to LazyListState. Any other id casts it to Task and returns
        // TaskFailureScreenKt.taskResult. A wrong type throws at invoke.
        switch (this.caseId) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$1$5$1.PhotoSelectionScreen$lambda$13$lambda$8$lambda$17$lambda$16((LazyListState) this.target);
            default:
                return TaskFailureScreenKt.taskResult((Task) this.target);
        }
    }
}
