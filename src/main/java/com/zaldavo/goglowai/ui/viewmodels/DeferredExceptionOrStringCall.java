/*
 * Defers building a message until invoke(): kind picks one of two static builders and value is the
 * single argument passed to it.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DeferredExceptionOrStringCall implements Function0 {
    public final int kind;
    public final Serializable value;

    public DeferredExceptionOrStringCall(int kind, Serializable value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TaskResultViewModel$remakeTask$3.recreateExceptionMessage((Exception) this.value);
            // Any kind other than 0 falls through to here, so value must then be a String or the
            // cast throws ClassCastException.
            default:
                return MovieMakerViewModel.frameModeLogMessage((String) this.value);
        }
    }
}
