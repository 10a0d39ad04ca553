/*
 * Holds the view model's fully qualified class name as the string key for the map binding.
 */
package com.zaldavo.goglowai.ui.components.photo;

public final class PhotoSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel";
	static PhotoSelectorViewModel keepFieldType;
}
