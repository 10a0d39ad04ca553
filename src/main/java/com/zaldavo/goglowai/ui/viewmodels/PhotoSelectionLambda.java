package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Photo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Defers the deselect log text until invoke(); photos is kept by reference, so later list changes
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
        return "取消选择照片: " + this.photo.getId() + ", 剩余: " + this.photos.size() + ", 切换到引导索引: " + this.index;
    }
}
