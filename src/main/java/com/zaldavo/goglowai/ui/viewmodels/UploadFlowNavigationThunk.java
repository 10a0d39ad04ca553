package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.viewmodels.upload.AiUploadNavigationMapperKt;

import kotlin.jvm.functions.Function0;

/**
 * Both modes read the same UploadFlow. Mode 0 builds the membership flow-not-created message, and
 * any other mode builds the unhandled-result navigation message. Nothing is built before invoke.
 */
public final class UploadFlowNavigationThunk implements Function0 {
    public final int mode;
    public final PhotoUploadService.UploadFlow flow;

    public UploadFlowNavigationThunk(PhotoUploadService.UploadFlow uploadFlow, int i) {
        this.mode = i;
        this.flow = uploadFlow;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PhotoUploadService.UploadFlow uploadFlow = this.flow;
                return PaywallViewModel.membershipFlowNotCreatedMessage(uploadFlow);
            default:
                PhotoUploadService.UploadFlow uploadFlow2 = this.flow;
                return AiUploadNavigationMapperKt.unhandledResultMessage(uploadFlow2);
        }
    }
}
