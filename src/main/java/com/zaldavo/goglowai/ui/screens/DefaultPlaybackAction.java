/*
 * Stateless apart from kind: each invoke calls one of two no-argument static methods and returns
 * its result, kind 0 selecting fallbackMessage and any other kind defaultAction.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class DefaultPlaybackAction implements Function0 {
    public final int kind;

    public DefaultPlaybackAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ExoPlayerRemoteVideoInputFileGateway$copyIfPlaybackCacheComplete$2.fallbackMessage();
            default:
                return PhotoSelectionPaywallScreenKt.defaultAction();
        }
    }
}
