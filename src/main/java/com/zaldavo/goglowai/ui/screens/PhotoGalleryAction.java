/*
 * Defers one of two calls over a captured target: kind 0 hands a PhotoGalleryViewModel to
 * reloadGalleryPhotos, any other kind runs the target itself as a Function0.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoGalleryAction implements Function0 {
    public final int kind;
    public final Object target;

    public PhotoGalleryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16.reloadGalleryPhotos((PhotoGalleryViewModel) target);
            default:
                // Whatever the wrapped Function0 returns is passed straight back.
                return ((Function0) target).invoke();
        }
    }
}
