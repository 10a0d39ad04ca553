/*
 * Dagger factory for the KeyModule key-set entry. get boxes the true that KeyModule.provide
 * returns. create always returns the one shared instance kept in InstanceHolder.
 */
package com.zaldavo.goglowai.ui.components.photo;

public final class PhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {

	public static PhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static boolean provide() {
		return PhotoSelectorViewModel_HiltModules.KeyModule.provide();
	}

	@Override
	public Boolean get() {
		return Boolean.valueOf(provide());
	}

	public static final class InstanceHolder {
		private InstanceHolder() {
		}

		/**
		 * The JVM builds this once, in the static initializer, when the holder class is first
		 * used.
		 */
		static final PhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE;

		static {
			INSTANCE = new PhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
		}
	}
}
