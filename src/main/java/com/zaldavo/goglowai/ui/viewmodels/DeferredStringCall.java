/*
 * Defers building a message from text until invoke(); kind 0 calls one static builder and any
 * other kind calls the second.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class DeferredStringCall implements Function0 {
    public final int kind;
    public final String text;

    /**
     * Text comes first and kind second, the reverse of the DeferredExceptionOrStringCall
     * constructor.
     */
    public DeferredStringCall(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TaskResultViewModel$remakeTask$3.promptsMessage(this.text);
            default:
                return MovieMakerViewModel.startFrameLogMessage(this.text);
        }
    }
}
