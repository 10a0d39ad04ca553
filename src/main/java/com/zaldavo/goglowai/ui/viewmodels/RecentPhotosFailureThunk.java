/*
 * Captures an exception at construction and passes it to fetchErrorMessage when invoke runs.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class RecentPhotosFailureThunk implements Function0 {
    public final Exception failure;

    /**
     * The exception is stored as given, null included, and is only used when invoke is called.
     */
    public RecentPhotosFailureThunk(Exception exc) {
        this.failure = exc;
    }

    @Override
    public final Object invoke() {
        return RecentPhotosViewModel$loadRecentPhotos$3.fetchErrorMessage(this.failure);
    }
}
