package com.zaldavo.goglowai.ui.components.photo;

import android.net.Uri;

import com.zaldavo.goglowai.data.Photo;

import kotlin.jvm.functions.Function0;

/**
 * Each call yields the crop-update message for the photo and uri given at construction.
 */
public final class PhotoUriLambda implements Function0 {

	public PhotoUriLambda(Photo photo, Uri uri) {
		this.photo = photo;
		this.uri = uri;
	}

	@Override
	public final Object invoke() {
		return PhotoSelectorViewModel.updatePhotoCropMessage((Photo) this.photo, (Uri) this.uri);
	}

	public final Photo photo;
	public final Uri uri;
}
