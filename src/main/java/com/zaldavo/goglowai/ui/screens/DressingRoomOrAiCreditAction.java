package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.viewmodels.upload.AiUploadNavigationMapperKt;

import kotlin.jvm.functions.Function0;

public final class DressingRoomOrAiCreditAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Unlike the sibling actions, kind comes first here. Kind 0 needs a Function0 and an MutableState. Any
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
                ((Function0) this.first).invoke();
                ((MutableState) this.second).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                return (String) this.first + " 任务积分不足，sessionId: " + ((PhotoUploadService.UploadFlow.AICreditInsufficient) this.second).getSessionId();
        }
    }
}
