/*
 * Wraps DuplicatePhotoViewModel$deleteSelectedPhotos$1.deleteCompleteMessage as a no-argument
 * function that calls it again on every invoke and returns its result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class DeleteSelectedPhotosAction implements Function0 {
    public DeleteSelectedPhotosAction() {
    }

    @Override
    public final Object invoke() {
        return DuplicatePhotoViewModel$deleteSelectedPhotos$1.deleteCompleteMessage();
    }
}
