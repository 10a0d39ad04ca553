package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.viewmodels.PendingUpload;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PendingUploadOrContentAction implements Function0 {

    public final int kind;

    public final Object payload;

    public PendingUploadOrContentAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Three branches: 0 expects a PendingUpload, 1 an MutableState, and every other kind a List. The
        // payload type is checked only by these casts.
        switch (this.kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$11$1.pendingUploadMessage((PendingUpload) this.payload);
            case 1:
                return UserContent$Content$12.showRateBottomSheet((MutableState) this.payload);
            default:
                return OnboardingScreenKt.pageCount((List) this.payload);
        }
    }
}
