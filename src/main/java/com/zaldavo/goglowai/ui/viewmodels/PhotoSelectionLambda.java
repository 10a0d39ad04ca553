package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Photo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Defers describeDeselectPhoto until invoke(); photos is kept by reference, so later list changes
 * are seen.
 */
public final class PhotoSelectionLambda implements Function0 {
    public final Photo photo;
    public final ArrayList photos;
    public final int index;

    public PhotoSelectionLambda(Photo photo, ArrayList photos, int index) {
        this.photo = photo;
        this.photos = photos;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return PhotoSelectionViewModel.describeDeselectPhoto(this.photo, this.photos, this.index);
    }
}
