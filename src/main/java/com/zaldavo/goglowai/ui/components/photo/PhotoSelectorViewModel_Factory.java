/*
 * Dagger factory for PhotoSelectorViewModel. It holds a Context provider, and each get pulls a
 * Context from it and builds a view model through newInstance. The static create methods build a
 * factory around a provider, and newInstance lets callers construct the view model directly from a
 * Context.
 */
package com.zaldavo.goglowai.ui.components.photo;

import android.content.Context;


import javax.inject.Provider;

public final class PhotoSelectorViewModel_Factory implements dagger.internal.Provider {

	private final dagger.internal.Provider<Context> contextProvider;

	public PhotoSelectorViewModel_Factory(dagger.internal.Provider<Context> provider) {
		this.contextProvider = provider;
	}

	/**
	 * Passes a javax Provider through Providers.asDaggerProvider to get the dagger.internal.Provider the constructor needs; the dagger.internal.Provider overload
	 * below skips that step.
	 */
	public static PhotoSelectorViewModel_Factory create(Provider<Context> provider) {
		return new PhotoSelectorViewModel_Factory(dagger.internal.Providers.asDaggerProvider(provider));
	}

	public static PhotoSelectorViewModel newInstance(Context context) {
		return new PhotoSelectorViewModel(context);
	}

	@Override
	public PhotoSelectorViewModel get() {
		// The provider is queried on every call and nothing is cached here, so each get yields a
		// new view model.
		return newInstance(contextProvider.get());
	}

	public static PhotoSelectorViewModel_Factory create(dagger.internal.Provider<Context> provider) {
		return new PhotoSelectorViewModel_Factory(provider);
	}
}
