/*
 * Serves two success actions by callbackKind. Kind 0 sets the first boolean state to true and the
 * second to false. Any other kind hands a stored Photo to a one-argument callback. What both
 * fields hold depends on the kind.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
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
        switch (this.callbackKind) {
            case 0:
                // The content is ready (first state true), so the skeleton (second state) is hidden.
                ((MutableState) this.stateOrCallback).setValue(Boolean.TRUE);
                ((MutableState) this.photoOrState).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Here stateOrCallback must be a Function1 and photoOrState a Photo. The callback is
            // invoked with the photo, its result is dropped, and Unit is returned.
            default:
                ((Function1) this.stateOrCallback).invoke((Photo) this.photoOrState);
                return Unit.INSTANCE;
        }
    }
}
