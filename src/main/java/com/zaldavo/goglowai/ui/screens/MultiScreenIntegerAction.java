/*
 * Wraps three unrelated static one-argument calls as a Kotlin Function1; kind picks the call and
 * sets what the argument must be: Integer for 0, PopUpToBuilder for 1, String otherwise.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class MultiScreenIntegerAction implements Function1 {
    public final int kind;

    public MultiScreenIntegerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds above 1, and negatives, all share the String branch.
        switch (kind) {
            case 0:
                return ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2.discardProgress((Integer) value);
            case 1:
                return SplashScreenKt$SplashScreen$2$1.popUpInclusive((PopUpToBuilder) value);
            default:
                return UserContent.onReserveTextChanged((String) value);
        }
    }
}
