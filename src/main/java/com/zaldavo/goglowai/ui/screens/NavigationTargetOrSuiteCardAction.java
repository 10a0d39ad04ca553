/*
 * Zero-argument action: kind 0 builds the generating navigation message from a NavigationTarget
 * payload, and other kinds hand a Function0 payload to invokeFunction and return its result.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class NavigationTargetOrSuiteCardAction implements Function0 {

    public final int kind;

    public final Object payload;

    /**
     * Payload precedes kind; a mismatched payload type fails the cast in invoke.
     */
    public NavigationTargetOrSuiteCardAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$10$1.generatingNavigationMessage((NavigationTarget) this.payload);
            default:
                return UserContent$AIContentSuiteCard$2.invokeFunction((Function0) this.payload);
        }
    }
}
