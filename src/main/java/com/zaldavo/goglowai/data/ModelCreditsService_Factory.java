/*
 * Dagger factory for ModelCreditsService, built from an AuthRepository and a FirebaseFunctions
 * instance. The constructor only stores the two providers; get resolves them and hands both to
 * newInstance, so each get call yields a new service.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.functions.FirebaseFunctions;

import com.zaldavo.goglowai.auth.AuthRepository;


import javax.inject.Provider;

public final class ModelCreditsService_Factory implements dagger.internal.Provider {
   /**
    * Read on every get call; nothing in this factory caches the resolved repository.
    */
   private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;
   private final dagger.internal.Provider<FirebaseFunctions> functionsProvider;

   public ModelCreditsService_Factory(dagger.internal.Provider<AuthRepository> authRepositoryProvider, dagger.internal.Provider<FirebaseFunctions> functionsProvider) {
      this.authRepositoryProvider = authRepositoryProvider;
      this.functionsProvider = functionsProvider;
   }

   /**
    * Converts plain Provider arguments with Providers.asDaggerProvider; the other create overload stores dagger.internal.Provider values
    * unchanged.
    */
   public static ModelCreditsService_Factory create(Provider<AuthRepository> authRepositoryProvider, Provider<FirebaseFunctions> functionsProvider) {
      return new ModelCreditsService_Factory(dagger.internal.Providers.asDaggerProvider(authRepositoryProvider), dagger.internal.Providers.asDaggerProvider(functionsProvider));
   }

   /**
    * Direct construction from resolved values; get routes through here as well.
    */
   public static ModelCreditsService newInstance(AuthRepository authRepository, FirebaseFunctions functions) {
      return new ModelCreditsService(authRepository, functions);
   }

   /**
    * Stores the providers unchanged.
    */
   public static ModelCreditsService_Factory create(dagger.internal.Provider<AuthRepository> authRepositoryProvider, dagger.internal.Provider<FirebaseFunctions> functionsProvider) {
      return new ModelCreditsService_Factory(authRepositoryProvider, functionsProvider);
   }

   @Override
   public ModelCreditsService get() {
      // Arguments are evaluated left to right, so a throwing auth provider means the functions
      // provider is never asked.
      return newInstance(this.authRepositoryProvider.get(), this.functionsProvider.get());
   }
}
