/*
 * Defers building a message until invoke runs, holding one payload plus an int that decides how
 * the payload is read and which static helper receives it.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    // Selects which message is built from the payload
    public final int kind;
    public final Object payload;

    public DeferredCall(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        Object message;
        // Kind 0 casts the payload to MovieMakerRemakePayload, and every other kind, such as 1 or
        // -1, casts it to String, so a mismatched payload throws ClassCastException at invoke time
        // rather than at construction.
        switch (this.kind) {
            case 0:
                message = TaskResultViewModel$remakeTask$3.inputFileCountMessage((TaskResultViewModel.MovieMakerRemakePayload) this.payload);
                break;
            default:
                message = MovieMakerViewModel.endFrameLogMessage((String) this.payload);
                break;
        }
        return message;
    }
}
