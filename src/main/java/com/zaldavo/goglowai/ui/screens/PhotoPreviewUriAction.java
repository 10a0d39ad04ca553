/*
 * Defers one of two static calls over a captured target: kind 0 passes it as a Uri to
 * onPreviewUri, any other kind as an EditSourceUiState.Preparing to preparingFraction.
 */
package com.zaldavo.goglowai.ui.screens;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class PhotoPreviewUriAction implements Function0 {
    public final int kind;
    public final Object target;

    public PhotoPreviewUriAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PhotoPreviewScreenKt$PhotoPreviewScreen$11$1.onPreviewUri((Uri) target);
            default:
                return SimpleVideoEditScreenKt.preparingFraction((EditSourceUiState.Preparing) target);
        }
    }
}
