package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.PhotoSourceType;

import kotlin.jvm.functions.Function0;

/**
 * Captures the four selection values at construction. invoke() passes them unchanged, in the same
 * order, to describeHandlePhotoSelection.
 */
public final class PhotoSelectionDispatchThunk implements Function0<String> {
    public final Photo photo;
    public final boolean selected;
    public final PhotoSourceType sourceType;
    public final int position;

    public PhotoSelectionDispatchThunk(Photo photo, boolean selected, PhotoSourceType sourceType, int position) {
        this.photo = photo;
        this.selected = selected;
        this.sourceType = sourceType;
        this.position = position;
    }

    @Override
    public final String invoke() {
        return PhotoSelectionViewModel.describeHandlePhotoSelection(photo, selected, sourceType, position);
    }
}
