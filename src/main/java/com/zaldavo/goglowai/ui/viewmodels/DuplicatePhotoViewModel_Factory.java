/*
 * Builds DuplicatePhotoViewModel instances for Dagger from a single Context provider. The create
 * overloads either store a dagger provider as given or adapt a javax one first. Each get then
 * fetches a Context from that provider and passes it to newInstance, which calls the constructor,
 * so every call returns a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

public final class DuplicatePhotoViewModel_Factory implements dagger.internal.Provider<DuplicatePhotoViewModel> {
  private final dagger.internal.Provider<Context> contextProvider;

  public DuplicatePhotoViewModel_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DuplicatePhotoViewModel get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for javax.inject.Provider; the argument goes through Providers.asDaggerProvider before it is stored.
   */
  public static DuplicatePhotoViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new DuplicatePhotoViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  public static DuplicatePhotoViewModel_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new DuplicatePhotoViewModel_Factory(contextProvider);
  }

  /**
   * Static, so a caller that already holds a Context can build the view model without a provider.
   */
  public static DuplicatePhotoViewModel newInstance(Context context) {
    return new DuplicatePhotoViewModel(context);
  }
}
