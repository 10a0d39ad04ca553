/*
 * Captures a photo and a selection flag, and on invoke builds a text with the photo's id and the
 * flag.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Photo;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionToggleThunk implements Function0<String> {
    public final Photo photo;
    public final boolean selected;

    public PhotoSelectionToggleThunk(Photo photo, boolean selected) {
        this.photo = photo;
        this.selected = selected;
    }

    @Override
    public final String invoke() {
        // The photo is only dereferenced here, so a null photo fails at invoke, not at
        // construction.
        return "处理最近照片选择: photo=" + photo.getId() + ", isSelected=" + selected;
    }
}
