package com.zaldavo.goglowai.data;

import android.content.Context;

import di.DependencyProvider;
import di.ProviderFactories;

import javax.inject.Provider;

/**
 * Creates a new SearchHistoryDataStore on each get(), reading the Context provider every time.
 */
public final class SearchHistoryDataStore_Factory implements DependencyProvider {
  private final DependencyProvider<Context> contextProvider;

  public SearchHistoryDataStore_Factory(DependencyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryDataStore get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject Provider, so both create overloads end up holding the same field type.
   */
  public static SearchHistoryDataStore_Factory create(Provider<Context> contextProvider) {
    return new SearchHistoryDataStore_Factory(ProviderFactories.asDependencyProvider(contextProvider));
  }

  public static SearchHistoryDataStore newInstance(Context context) {
    return new SearchHistoryDataStore(context);
  }

  public static SearchHistoryDataStore_Factory create(DependencyProvider<Context> contextProvider) {
    return new SearchHistoryDataStore_Factory(contextProvider);
  }
}
