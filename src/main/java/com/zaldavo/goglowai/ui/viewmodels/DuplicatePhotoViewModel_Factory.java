package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

/**
 * Every get() builds a new DuplicatePhotoViewModel with whatever Context the provider returns at
 * that moment.
 */
public final class DuplicatePhotoViewModel_Factory implements g8.d_2<DuplicatePhotoViewModel> {
  private final g8.d_2<Context> contextProvider;

  public DuplicatePhotoViewModel_Factory(g8.d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DuplicatePhotoViewModel get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for javax.inject.Provider; the argument goes through g8.e_2.a before it is stored.
   */
  public static DuplicatePhotoViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new DuplicatePhotoViewModel_Factory(g8.e_2.a(contextProvider));
  }

  public static DuplicatePhotoViewModel_Factory create(g8.d_2<Context> contextProvider) {
    return new DuplicatePhotoViewModel_Factory(contextProvider);
  }

  public static DuplicatePhotoViewModel newInstance(Context context) {
    return new DuplicatePhotoViewModel(context);
  }
}
