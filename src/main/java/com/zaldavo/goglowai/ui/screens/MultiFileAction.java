package com.zaldavo.goglowai.ui.screens;

import H.k2_2;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * kind selects one of four calls; target must be a File, k2_2, H.M0_2 or Function0 respectively.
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
        switch (kind) {
            case 0:
                return ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2.reusedCacheMessage((File) target);
            case 1:
                return SplashScreenKt$SplashScreen$2$1.pendingRouteMessage((k2_2) target);
            case 2:
                return MakeupStudioScreenKt.hideUsageGuide((H.M0_2) target);
            // Used for kind 3 and any unlisted kind.
            default:
                return PhotoSelectionPaywallScreenKt.invokeAction((Function0) target);
        }
    }
}
