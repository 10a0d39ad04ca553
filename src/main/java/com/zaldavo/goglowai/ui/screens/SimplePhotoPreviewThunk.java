/*
 * Forwards one captured value to either a simple photo-preview lambda or a photo-dance lambda,
 * according to a case number fixed at construction.
 */
package com.zaldavo.goglowai.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * caseId 0 expects an android.net.Uri target and any other id an MutableState. Casts happen only when
 * invoked.
 */
public final class SimplePhotoPreviewThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public SimplePhotoPreviewThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 hands the Uri to the photo-preview body and every other id hands the state to the
        // photo-dance body. Both results are returned as they are.
        switch (this.caseId) {
            case 0:
                return SimplePhotoPreviewScreenKt$SimplePhotoPreviewScreen$5$1.SimplePhotoPreviewScreen$lambda$5$lambda$3((Uri) this.target);
            default:
                return PhotoDanceScreenKt.PhotoDanceScreen$lambda$11$lambda$10((MutableState) this.target);
        }
    }
}
