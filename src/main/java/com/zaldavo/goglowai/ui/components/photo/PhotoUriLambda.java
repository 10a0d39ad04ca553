/*
 * Function0 that builds a log string only when invoked, pairing the captured photo's ID with the
 * captured Uri and joining them with an arrow.
 */
package com.zaldavo.goglowai.ui.components.photo;

import android.net.Uri;

import com.zaldavo.goglowai.data.Photo;

import kotlin.jvm.functions.Function0;

public final class PhotoUriLambda implements Function0 {

	public PhotoUriLambda(Photo photo, Uri uri) {
		this.photo = photo;
		this.uri = uri;
	}

	@Override
	public final Object invoke() {
		return "裁剪缓存更新: " + ((Photo) this.photo).getId() + " -> " + (Uri) this.uri;
	}

	public final Photo photo;
	public final Uri uri;
}
