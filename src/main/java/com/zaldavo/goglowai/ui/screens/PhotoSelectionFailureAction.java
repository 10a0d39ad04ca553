/*
 * Pairs one captured target with one of two static calls, chosen by kind, so it can be run later
 * through Kotlin's Function0 and return the call's result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects an androidx.compose.runtime.MutableState target; any other kind expects a Function0 passed to runAction.
 */
public final class PhotoSelectionFailureAction implements Function0 {
    public final int kind;
    public final Object target;

    public PhotoSelectionFailureAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any kind except 0, negatives included, reaches runAction.
        switch (kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16.hideUsageGuide((androidx.compose.runtime.MutableState) target);
            default:
                return TaskFailureScreenKt.runAction((Function0) target);
        }
    }
}
