/*
 * Defers one of four static calls over a single captured target, chosen by kind: 0, 1 and 2 name
 * exact branches and every other value falls to the Function0 branch.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.State;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * kind selects one of four calls; target must be a File, State, androidx.compose.runtime.MutableState or Function0 respectively.
 */
public final class MultiFileAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiFileAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A negative or out-of-range kind is not rejected; it runs invokeAction, so the target
        // must then be a Function0.
        switch (kind) {
            case 0:
                return ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2.reusedCacheMessage((File) target);
            case 1:
                return SplashScreenKt$SplashScreen$2$1.pendingRouteMessage((State) target);
            case 2:
                return MakeupStudioScreenKt.hideUsageGuide((androidx.compose.runtime.MutableState) target);
            default:
                return PhotoSelectionPaywallScreenKt.invokeAction((Function0) target);
        }
    }
}
