/*
 * Captures a target and, each time it is invoked, forwards it to one of two static calls from
 * different screens, returning that call's result unchanged.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects a String target; any other kind casts target to androidx.compose.runtime.MutableState for
 * selectAiSuggestionsIndex.
 */
public final class PlaybackCacheStringAction implements Function0 {
    public final int kind;
    public final Object target;

    public PlaybackCacheStringAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks cacheMissMessage; every other value, negatives included, reaches the
        // default branch.
        switch (kind) {
            case 0:
                return ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2.cacheMissMessage((String) target);
            default:
                return MakeupStudioScreenKt.selectAiSuggestionsIndex((androidx.compose.runtime.MutableState) target);
        }
    }
}
