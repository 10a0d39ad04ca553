/*
 * Dagger factory for AppPreferencesDataStore. The constructor only stores a Context provider, and
 * get reads that provider and passes the Context to newInstance, so every get call builds a new
 * store rather than reusing one.
 */
package com.zaldavo.goglowai.data;

import android.content.Context;


import javax.inject.Provider;

public final class AppPreferencesDataStore_Factory implements dagger.internal.Provider {
   private final dagger.internal.Provider<Context> contextProvider;

   public AppPreferencesDataStore_Factory(dagger.internal.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Overload for a plain Provider, which is passed through Providers.asDaggerProvider before the factory is built.
    */
   public static AppPreferencesDataStore_Factory create(Provider<Context> contextProvider) {
      return new AppPreferencesDataStore_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider));
   }

   public static AppPreferencesDataStore newInstance(Context context) {
      return new AppPreferencesDataStore(context);
   }

   /**
    * Keeps the dagger provider exactly as given; the plain-Provider overload wraps its argument
    * first and then reaches the same constructor.
    */
   public static AppPreferencesDataStore_Factory create(dagger.internal.Provider<Context> contextProvider) {
      return new AppPreferencesDataStore_Factory(contextProvider);
   }

   @Override
   public AppPreferencesDataStore get() {
      // The Context is resolved at call time, not when the factory is built.
      return newInstance(this.contextProvider.get());
   }
}
