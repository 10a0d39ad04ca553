package com.zaldavo.goglowai.data;

import android.content.Context;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

public final class AppPreferencesDataStore_Factory implements d_2 {
   private final d_2<Context> contextProvider;

   public AppPreferencesDataStore_Factory(d_2<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Overload for a plain Provider, which is passed through e_2.a before the factory is built.
    */
   public static AppPreferencesDataStore_Factory create(Provider<Context> contextProvider) {
      return new AppPreferencesDataStore_Factory(e_2.a(contextProvider));
   }

   public static AppPreferencesDataStore newInstance(Context context) {
      return new AppPreferencesDataStore(context);
   }

   public static AppPreferencesDataStore_Factory create(d_2<Context> contextProvider) {
      return new AppPreferencesDataStore_Factory(contextProvider);
   }

   @Override
   public AppPreferencesDataStore get() {
      // Every get builds a new AppPreferencesDataStore; no instance is cached here.
      return newInstance(this.contextProvider.get());
   }
}
