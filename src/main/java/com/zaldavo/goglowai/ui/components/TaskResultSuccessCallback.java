package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.ui.screens.components.PhotoGridComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskResultSuccessCallback implements Function0 {
    public final int callbackKind;
    public final Object stateOrCallback;
    public final Object photoOrState;

    public TaskResultSuccessCallback(int callbackKind, Object stateOrCallback, Object photoOrState) {
        this.callbackKind = callbackKind;
        this.stateOrCallback = stateOrCallback;
        this.photoOrState = photoOrState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 updates two MutableStates. Any other kind passes a Photo to a click callback.
        // Each branch casts the fields differently, so they must match the kind.
        switch (this.callbackKind) {
            case 0:
                return TaskResultSuccessKt.updateResultStates((MutableState) this.stateOrCallback, (MutableState) this.photoOrState);
            default:
                return PhotoGridComponentsKt.notifyPhotoClick((Function1) this.stateOrCallback, (Photo) this.photoOrState);
        }
    }
}
