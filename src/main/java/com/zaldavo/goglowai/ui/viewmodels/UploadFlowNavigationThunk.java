/*
 * Builds one of two messages naming the runtime class of a stored upload flow. Mode 0 reports that
 * membership was synced but no task was created, and any other mode reports an unhandled result
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.PhotoUploadService;

import kotlin.jvm.functions.Function0;

public final class UploadFlowNavigationThunk implements Function0 {
    public final int mode;
    public final PhotoUploadService.UploadFlow flow;

    public UploadFlowNavigationThunk(PhotoUploadService.UploadFlow uploadFlow, int i) {
        this.mode = i;
        this.flow = uploadFlow;
    }

    @Override
    public final Object invoke() {
        // The simple class name comes from the object's runtime class, so a subclass named Done
        // would end the text in "Done". A null flow throws NullPointerException at getClass in
        // either branch.
        switch (this.mode) {
            case 0:
                PhotoUploadService.UploadFlow uploadFlow = this.flow;
                return "会员状态已同步但任务恢复未创建任务，flow=" + uploadFlow.getClass().getSimpleName();
            default:
                PhotoUploadService.UploadFlow uploadFlow2 = this.flow;
                return "未处理的结果类型: " + uploadFlow2.getClass().getSimpleName();
        }
    }
}
