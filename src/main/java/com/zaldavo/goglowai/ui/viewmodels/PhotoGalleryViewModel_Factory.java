package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoGalleryViewModel_Factory implements g8.d_2<PhotoGalleryViewModel> {
  private final g8.d_2<Context> contextProvider;

  public PhotoGalleryViewModel_Factory(g8.d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoGalleryViewModel get() {
    return newInstance(contextProvider.get());
  }

  // Adapts a javax.inject.Provider through g8.e_2.a. The overload below keeps its argument as
  // given.
  public static PhotoGalleryViewModel_Factory create(Provider<Context> contextProvider) {
    return new PhotoGalleryViewModel_Factory(g8.e_2.a(contextProvider));
  }

  public static PhotoGalleryViewModel newInstance(Context context) {
    return new PhotoGalleryViewModel(context);
  }

  public static PhotoGalleryViewModel_Factory create(
      g8.d_2<Context> contextProvider) {
    return new PhotoGalleryViewModel_Factory(contextProvider);
  }
}
