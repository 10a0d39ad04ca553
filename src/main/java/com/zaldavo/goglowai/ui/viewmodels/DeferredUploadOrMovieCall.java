/*
 * Defers building a message until invoke(): kind 0 treats value as an upload flow, any other kind
 * treats it as a List, and each goes to its own static builder.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.PhotoUploadService;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeferredUploadOrMovieCall implements Function0 {
    public final int kind;
    public final Object value;

    public DeferredUploadOrMovieCall(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A kind-0 instance built with anything other than an UploadFlow fails here with
                // ClassCastException.
                return TaskResultViewModel$remakeTask$3.unexpectedResultMessage((PhotoUploadService.UploadFlow) this.value);
            default:
                return MovieMakerViewModel.remakeUrlsLogMessage((List) this.value);
        }
    }
}
