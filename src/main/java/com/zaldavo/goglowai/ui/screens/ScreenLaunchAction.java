/*
 * Defers one of three static calls over a captured target, chosen by kind: a String for 0, a Uri
 * for 1, and a MutableIntState passed to incrementCounter for any other kind.
 */
package com.zaldavo.goglowai.ui.screens;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class ScreenLaunchAction implements Function0 {
    public final int kind;
    public final Object target;

    public ScreenLaunchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A mismatched target throws ClassCastException at invoke time.
        switch (kind) {
            case 0:
                return InputScreenKt$InputScreen$10$2$1$1$1$1$1.clearDefaultMessage((String) target);
            case 1:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$13$1$1$1$1$2$1$1.handleUri((Uri) target);
            default:
                return SimpleVideoEditScreenKt.incrementCounter((androidx.compose.runtime.MutableIntState) target);
        }
    }
}
