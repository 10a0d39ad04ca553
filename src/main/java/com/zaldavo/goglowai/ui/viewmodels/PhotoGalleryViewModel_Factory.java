/*
 * Supplies PhotoGalleryViewModel to Dagger from a single Context provider. get resolves the
 * provider on each call and passes the value to newInstance, which calls the constructor, and the
 * create overloads build the factory from javax.inject or Dagger providers.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoGalleryViewModel_Factory implements dagger.internal.Provider<PhotoGalleryViewModel> {
  private final dagger.internal.Provider<Context> contextProvider;

  public PhotoGalleryViewModel_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoGalleryViewModel get() {
    return newInstance(contextProvider.get());
  }

  // Adapts a javax.inject.Provider through Providers.asDaggerProvider. The overload below keeps its argument as
  // given.
  public static PhotoGalleryViewModel_Factory create(Provider<Context> contextProvider) {
    return new PhotoGalleryViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  // Builds the view model from a resolved Context without any provider; get delegates here.
  public static PhotoGalleryViewModel newInstance(Context context) {
    return new PhotoGalleryViewModel(context);
  }

  public static PhotoGalleryViewModel_Factory create(
      dagger.internal.Provider<Context> contextProvider) {
    return new PhotoGalleryViewModel_Factory(contextProvider);
  }
}
