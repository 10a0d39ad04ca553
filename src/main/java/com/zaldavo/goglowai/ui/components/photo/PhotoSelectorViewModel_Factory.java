package com.zaldavo.goglowai.ui.components.photo;

import android.content.Context;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

public final class PhotoSelectorViewModel_Factory implements d_2 {

	private final d_2<Context> contextProvider;

	public PhotoSelectorViewModel_Factory(d_2<Context> provider) {
		this.contextProvider = provider;
	}

	/**
	 * Passes a javax Provider through e_2.a to get the d_2 the constructor needs; the d_2 overload
	 * below skips that step.
	 */
	public static PhotoSelectorViewModel_Factory create(Provider<Context> provider) {
		return new PhotoSelectorViewModel_Factory(e_2.a(provider));
	}

	public static PhotoSelectorViewModel newInstance(Context context) {
		return new PhotoSelectorViewModel(context);
	}

	@Override
	public PhotoSelectorViewModel get() {
		return newInstance(contextProvider.get());
	}

	public static PhotoSelectorViewModel_Factory create(d_2<Context> provider) {
		return new PhotoSelectorViewModel_Factory(provider);
	}
}
