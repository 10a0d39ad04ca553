package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.PhotoSourceType;

import kotlin.jvm.functions.Function0;

/**
 * Captures the four selection values at construction. invoke() puts them, in the same
 * order, into the photo-selection log text.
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
        return "处理照片选择: photo=" + photo.getId() + ", isSelected=" + selected + ", sourceType=" + sourceType + ", itemIndex=" + position;
    }
}
