/*
 * Delays a message call until invoked: kind 0 passes payload as a Set to
 * DuplicatePhotoViewModel$deleteSelectedPhotos$1.deleteStartMessage, and every other kind passes
 * it as an Exception to RecentPhotosViewModel$loadRecentPhotos$3.fetchExceptionMessage.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class DeferredCallAction implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredCallAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DuplicatePhotoViewModel$deleteSelectedPhotos$1.deleteStartMessage((Set) this.payload);
            default:
                // A payload of another type fails with ClassCastException here, at invoke time,
                // not at construction.
                return RecentPhotosViewModel$loadRecentPhotos$3.fetchExceptionMessage((Exception) this.payload);
        }
    }
}
