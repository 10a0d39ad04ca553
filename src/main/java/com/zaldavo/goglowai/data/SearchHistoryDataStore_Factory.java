/*
 * Supplies SearchHistoryDataStore instances for Dagger by pulling a Context from the stored
 * provider on each get() and passing it to newInstance. The create overload taking javax.inject's
 * Provider wraps it with Providers.asDaggerProvider, and the other stores its argument directly.
 */
package com.zaldavo.goglowai.data;

import android.content.Context;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class SearchHistoryDataStore_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<Context> contextProvider;

  public SearchHistoryDataStore_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryDataStore get() {
    // A new store is constructed on every call, so any sharing has to come from the binding that
    // holds this factory.
    return newInstance(contextProvider.get());
  }

  public static SearchHistoryDataStore_Factory create(Provider<Context> contextProvider) {
    return new SearchHistoryDataStore_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static SearchHistoryDataStore newInstance(Context context) {
    return new SearchHistoryDataStore(context);
  }

  public static SearchHistoryDataStore_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new SearchHistoryDataStore_Factory(contextProvider);
  }
}
