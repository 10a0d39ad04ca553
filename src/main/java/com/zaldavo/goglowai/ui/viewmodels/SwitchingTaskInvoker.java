/*
 * Defers one of two log messages until invoke. Kind 0 casts the payload to MovieMakerRemakePayload
 * for remakeFrameModeMessage; any other kind casts it to FirebaseUser for promptStartLogMessage.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class SwitchingTaskInvoker implements Function0 {
    public final int kind;
    public final Object payload;

    public SwitchingTaskInvoker(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A payload that does not match its kind throws ClassCastException at invoke, not at
        // construction.
        switch (this.kind) {
            case 0:
                return TaskResultViewModel$remakeTask$3.remakeFrameModeMessage((TaskResultViewModel.MovieMakerRemakePayload) this.payload);
            default:
                return MovieMakerViewModel.promptStartLogMessage((FirebaseUser) this.payload);
        }
    }
}
