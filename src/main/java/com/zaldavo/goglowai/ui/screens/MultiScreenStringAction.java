/*
 * Holds one target and, on each invoke, sends it to one of four static calls spread over several
 * screens, returning the call's result unchanged.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * kind picks one of four calls, and target must match that branch's cast: String, androidx.compose.runtime.MutableState,
 * Function1 or LottieAnimationState.
 */
public final class MultiScreenStringAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiScreenStringAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 are exact matches; 3 and every other value, negatives included, run
        // lottieProgress.
        switch (kind) {
            case 0:
                return ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2.gapMessage((String) target);
            case 1:
                return MakeupStudioScreenKt.selectCustomStyleIndex((androidx.compose.runtime.MutableState) target);
            case 2:
                return PhotoSelectionPaywallScreenKt.invokeWithCallback((Function1) target);
            default:
                // This branch needs a com.airbnb.lottie.compose.LottieAnimationState, so any other
                // target type fails here when invoked.
                return SplashScreenKt.lottieProgress((com.airbnb.lottie.compose.LottieAnimationState) target);
        }
    }
}
