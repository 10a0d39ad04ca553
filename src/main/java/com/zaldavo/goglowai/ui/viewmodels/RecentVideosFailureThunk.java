/*
 * Captures an exception at construction and passes it to getFetchFailedMessage when invoke runs.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class RecentVideosFailureThunk implements Function0 {
    public final Exception failure;

    /**
     * The exception is kept as given and is only used when invoke is called.
     */
    public RecentVideosFailureThunk(Exception exc) {
        this.failure = exc;
    }

    @Override
    public final Object invoke() {
        return RecentVideosViewModel$loadRecentVideos$3.getFetchFailedMessage(this.failure);
    }
}
