package com.zaldavo.goglowai.data;

import com.google.firebase.functions.FirebaseFunctions;

import com.zaldavo.goglowai.auth.AuthRepository;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

public final class ModelCreditsService_Factory implements d_2 {
   private final d_2<AuthRepository> authRepositoryProvider;
   private final d_2<FirebaseFunctions> functionsProvider;

   public ModelCreditsService_Factory(d_2<AuthRepository> authRepositoryProvider, d_2<FirebaseFunctions> functionsProvider) {
      this.authRepositoryProvider = authRepositoryProvider;
      this.functionsProvider = functionsProvider;
   }

   /**
    * Converts plain Provider arguments with e_2.a; the other create overload stores d_2 values
    * unchanged.
    */
   public static ModelCreditsService_Factory create(Provider<AuthRepository> authRepositoryProvider, Provider<FirebaseFunctions> functionsProvider) {
      return new ModelCreditsService_Factory(e_2.a(authRepositoryProvider), e_2.a(functionsProvider));
   }

   public static ModelCreditsService newInstance(AuthRepository authRepository, FirebaseFunctions functions) {
      return new ModelCreditsService(authRepository, functions);
   }

   public static ModelCreditsService_Factory create(d_2<AuthRepository> authRepositoryProvider, d_2<FirebaseFunctions> functionsProvider) {
      return new ModelCreditsService_Factory(authRepositoryProvider, functionsProvider);
   }

   @Override
   public ModelCreditsService get() {
      // A new ModelCreditsService is built on every get, from freshly fetched dependencies.
      return newInstance(this.authRepositoryProvider.get(), this.functionsProvider.get());
   }
}
