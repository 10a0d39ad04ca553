/*
 * Function0 that captures a photo, its selected flag, source type and index, and on invoke passes
 * all four, in that order, to handlePhotoSelectionMessage and returns its result.
 */
package com.zaldavo.goglowai.ui.components.photo;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.PhotoSourceType;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionLambda implements Function0 {

	public PhotoSelectionLambda(Photo photo, boolean z, PhotoSourceType photoSourceType, int i) {
		this.photo = photo;
		// z is stored as the selected flag.
		this.selected = z;
		this.sourceType = photoSourceType;
		this.index = i;
	}

	@Override
	public final Object invoke() {
		return PhotoSelectorViewModel.handlePhotoSelectionMessage((Photo) this.photo, this.selected,
				(PhotoSourceType) this.sourceType, this.index);
	}

	public final Photo photo;
	public final boolean selected;
	public final PhotoSourceType sourceType;
	public final int index;
}
