/*
 * Stateless Function0 returning the result of
 * PhotoPreviewScreenKt$PhotoPreviewScreen$13$1$1$1$1$2$1$1.handleDefault on each invoke.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PhotoPreviewDefaultAction implements Function0 {
    @Override
    public final Object invoke() {
        return PhotoPreviewScreenKt$PhotoPreviewScreen$13$1$1$1$1$2$1$1.handleDefault();
    }
}
