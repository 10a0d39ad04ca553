/*
 * One Function0 class reused by three screens. Each case casts the same captured target to a
 * different type before forwarding it to a static lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InputDressingRoomThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public InputDressingRoomThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 needs a PhotoUploadError, 1 a Function1 for the dressing room and anything else a
        // Function0 for the video overlay. A wrong pairing throws ClassCastException at invoke,
        // not at construction.
        switch (this.caseId) {
            case 0:
                return InputScreenKt$InputScreen$8$1.InputScreen$lambda$41$lambda$34$lambda$30((PhotoUploadError) this.target);
            case 1:
                return DressingRoomScreenKt.DressingRoomScreen$lambda$7$lambda$6$lambda$5$lambda$4((Function1) this.target);
            default:
                return SimpleVideoPreviewScreenKt.RenderVideoOverlay$lambda$23((Function0) this.target);
        }
    }
}
