/*
 * Captures a url and a PendingUpload. At each invoke it passes both unchanged to
 * pendingUploadMessage and returns that result, so nothing is computed before invoke runs.
 */
package com.zaldavo.goglowai.ui.screens.components;

import com.zaldavo.goglowai.ui.viewmodels.PendingUpload;

import kotlin.jvm.functions.Function0;

public final class StudioUploadEffectLambda implements Function0 {
    public final String url;
    public final PendingUpload upload;

    public StudioUploadEffectLambda(String url, PendingUpload upload) {
        this.url = url;
        this.upload = upload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StudioScreenCommonComponentsKt$HandleStudioVideoUploadEffects$1$1.pendingUploadMessage(this.url, this.upload);
    }
}
