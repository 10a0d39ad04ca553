/*
 * Holds the view model's fully qualified class name as the string key for the key-set entry.
 */
package com.zaldavo.goglowai.ui.components.photo;

public final class PhotoSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
	public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel";
	static PhotoSelectorViewModel keepFieldType;
}
