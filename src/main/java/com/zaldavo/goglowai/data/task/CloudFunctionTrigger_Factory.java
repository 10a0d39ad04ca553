package com.zaldavo.goglowai.data.task;

import android.content.Context;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.functions.FirebaseFunctions;

import g8.d_2;
import g8.e_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dependency-injection factory for CloudFunctionTrigger. get() always constructs a new trigger and
 * never caches one.
 */
public final class CloudFunctionTrigger_Factory implements d_2<CloudFunctionTrigger> {
  private final d_2<FirebaseFunctions> functionsProvider;

  private final d_2<FirebaseAppCheck> appCheckProvider;

  private final d_2<CoroutineScope> applicationScopeProvider;

  private final d_2<Context> contextProvider;

  public CloudFunctionTrigger_Factory(
      d_2<FirebaseFunctions> functionsProvider,
      d_2<FirebaseAppCheck> appCheckProvider,
      d_2<CoroutineScope> applicationScopeProvider,
      d_2<Context> contextProvider) {
    this.functionsProvider = functionsProvider;
    this.appCheckProvider = appCheckProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudFunctionTrigger get() {
    // Each provider is read only when get() runs, not when the factory is built, and the values go
    // in constructor parameter order.
    return newInstance(functionsProvider.get(), appCheckProvider.get(), applicationScopeProvider.get(), contextProvider.get());
  }

  /**
   * Overload for javax.inject providers. Each one is wrapped by e_2.a so the fields hold a single
   * provider type.
   */
  public static CloudFunctionTrigger_Factory create(
      javax.inject.Provider<FirebaseFunctions> functionsProvider,
      javax.inject.Provider<FirebaseAppCheck> appCheckProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new CloudFunctionTrigger_Factory(e_2.a(functionsProvider), e_2.a(appCheckProvider), e_2.a(applicationScopeProvider), e_2.a(contextProvider));
  }

  public static CloudFunctionTrigger_Factory create(
      d_2<FirebaseFunctions> functionsProvider,
      d_2<FirebaseAppCheck> appCheckProvider,
      d_2<CoroutineScope> applicationScopeProvider,
      d_2<Context> contextProvider) {
    return new CloudFunctionTrigger_Factory(functionsProvider, appCheckProvider, applicationScopeProvider, contextProvider);
  }

  /**
   * Builds straight from ready values and skips the providers.
   */
  public static CloudFunctionTrigger newInstance(FirebaseFunctions functions,
      FirebaseAppCheck appCheck, CoroutineScope applicationScope, Context context) {
    return new CloudFunctionTrigger(functions, appCheck, applicationScope, context);
  }
}
