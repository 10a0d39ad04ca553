/*
 * Zero-argument action: kind 0 builds the paywall navigation message from a NavigationTarget
 * payload, and any other kind reads the current drawer value from a BottomSheetScaffoldState
 * payload.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.material3.BottomSheetScaffoldState;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class NavigationTargetOrContentAction implements Function0 {

    public final int kind;

    public final Object payload;

    /**
     * Payload precedes kind; a payload of the wrong type for its kind throws ClassCastException in
     * invoke.
     */
    public NavigationTargetOrContentAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$10$1.paywallNavigationMessage((NavigationTarget) this.payload);
            default:
                return UserContent$Content$10$1.currentDrawerValue((BottomSheetScaffoldState) this.payload);
        }
    }
}
