package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import inject.DependencyProvider;
import inject.DependencyProviders;

import javax.inject.Provider;

public final class PhotoSelectionViewModel_Factory implements DependencyProvider<PhotoSelectionViewModel> {
  private final DependencyProvider<Context> contextProvider;

  public PhotoSelectionViewModel_Factory(DependencyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoSelectionViewModel get() {
    // Each get() builds a new PhotoSelectionViewModel with whatever Context the provider returns
    // at that moment.
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for javax.inject providers; it wraps the provider, then uses the same constructor.
   */
  public static PhotoSelectionViewModel_Factory create(Provider<Context> contextProvider) {
    return new PhotoSelectionViewModel_Factory(DependencyProviders.asDependencyProvider(contextProvider));
  }

  /**
   * Builds directly from a resolved Context, without any provider.
   */
  public static PhotoSelectionViewModel newInstance(Context context) {
    return new PhotoSelectionViewModel(context);
  }

  public static PhotoSelectionViewModel_Factory create(DependencyProvider<Context> contextProvider) {
    return new PhotoSelectionViewModel_Factory(contextProvider);
  }
}
