/*
 * Hilt modules that register PhotoSelectorViewModel. BindsModule, installed in the ViewModel
 * component, binds the class into the Hilt view-model map as a ViewModel. KeyModule, installed in
 * the activity-retained component, adds its entry to the view-model key set by returning true.
 */
package com.zaldavo.goglowai.ui.components.photo;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = PhotoSelectorViewModel.class)
public final class PhotoSelectorViewModel_HiltModules {

	private PhotoSelectorViewModel_HiltModules() {
	}

	@InstallIn(ViewModelComponent.class)
	public static abstract class BindsModule {

		private BindsModule() {
		}

		@HiltViewModelMap
		public abstract ViewModel binds(PhotoSelectorViewModel viewModel);
	}

	@InstallIn(ActivityRetainedComponent.class)
	public static final class KeyModule {

		private KeyModule() {
		}

		@HiltViewModelMap.KeySet
		public static boolean provide() {
			return true;
		}
	}
}
