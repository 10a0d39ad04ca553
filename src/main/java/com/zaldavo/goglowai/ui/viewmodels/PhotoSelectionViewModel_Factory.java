/*
 * Builds PhotoSelectionViewModel for Dagger: get() pulls a Context from the stored provider and
 * passes it to newInstance, so each get() makes a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class PhotoSelectionViewModel_Factory implements dagger.internal.Provider<PhotoSelectionViewModel> {
  private final dagger.internal.Provider<Context> contextProvider;

  public PhotoSelectionViewModel_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoSelectionViewModel get() {
    // The Context provider is queried on every get(), so its own scope decides whether view models
    // share one Context.
    return newInstance(contextProvider.get());
  }

  /**
   * The javax.inject overload wraps the provider with Providers.asDaggerProvider before storing
   * it.
   */
  public static PhotoSelectionViewModel_Factory create(Provider<Context> contextProvider) {
    return new PhotoSelectionViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PhotoSelectionViewModel newInstance(Context context) {
    return new PhotoSelectionViewModel(context);
  }

  public static PhotoSelectionViewModel_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new PhotoSelectionViewModel_Factory(contextProvider);
  }
}
