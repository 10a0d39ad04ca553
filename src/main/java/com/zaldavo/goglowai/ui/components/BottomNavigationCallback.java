/*
 * Packs one of two zero-argument actions into a single Function0, chosen by an int kind fixed at
 * construction. invoke casts the two stored objects to the types that kind expects and returns
 * whatever the matching static handler returns.
 */
package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.ui.screens.StudioNewScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import navigation.CaptureResult;

public final class BottomNavigationCallback implements Function0 {
    /**
     * Picks the branch in invoke. 0 means screen selection, and any other value means the
     * photo-dance click; if the stored objects do not match the kind, the casts throw
     * ClassCastException.
     */
    public final int callbackKind;
    public final Object stateOrCallback;
    public final Object callbackOrState;

    public BottomNavigationCallback(int callbackKind, Object stateOrCallback, Object callbackOrState) {
        this.callbackKind = callbackKind;
        this.stateOrCallback = stateOrCallback;
        this.callbackOrState = callbackOrState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return MiraBottomNavigationKt.onScreenSelected((Function1) this.stateOrCallback, (CaptureResult) this.callbackOrState);
            default:
                return StudioNewScreenKt.logPhotoDanceClick((AnalyticsViewModel) this.stateOrCallback, (Function0) this.callbackOrState);
        }
    }
}
