package com.zaldavo.goglowai.ui.screens;

import H.M0_2;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.viewmodels.upload.AiUploadNavigationMapperKt;

import kotlin.jvm.functions.Function0;

public final class DressingRoomOrAiCreditAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Unlike the sibling actions, kind comes first here. Kind 0 needs a Function0 and an M0_2. Any
     * other kind needs a String and an AICreditInsufficient flow.
     */
    public DressingRoomOrAiCreditAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DressingRoomScreenKt.invokeAndShowGuide((Function0) this.first, (M0_2) this.second);
            default:
                return AiUploadNavigationMapperKt.creditInsufficientMessage((String) this.first, (PhotoUploadService.UploadFlow.AICreditInsufficient) this.second);
        }
    }
}
