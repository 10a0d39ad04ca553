/*
 * Dagger factory that builds a CloudFunctionTrigger from four providers: FirebaseFunctions,
 * FirebaseAppCheck, a CoroutineScope and an Android Context. The constructor only stores the
 * providers. get() pulls one value from each, in that fixed order, and hands them to newInstance,
 * which calls the CloudFunctionTrigger constructor directly. Both static create overloads end in
 * the same constructor, so fields always hold dagger.internal providers.
 */
package com.zaldavo.goglowai.data.task;

import android.content.Context;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.functions.FirebaseFunctions;


import kotlinx.coroutines.CoroutineScope;

public final class CloudFunctionTrigger_Factory implements dagger.internal.Provider<CloudFunctionTrigger> {
  /**
   * The factory keeps the providers, not their values, so each get() asks them again. Whether that
   * yields a shared or a fresh object depends on how each provider was bound.
   */
  private final dagger.internal.Provider<FirebaseFunctions> functionsProvider;

  private final dagger.internal.Provider<FirebaseAppCheck> appCheckProvider;

  private final dagger.internal.Provider<CoroutineScope> applicationScopeProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public CloudFunctionTrigger_Factory(
      dagger.internal.Provider<FirebaseFunctions> functionsProvider,
      dagger.internal.Provider<FirebaseAppCheck> appCheckProvider,
      dagger.internal.Provider<CoroutineScope> applicationScopeProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.functionsProvider = functionsProvider;
    this.appCheckProvider = appCheckProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudFunctionTrigger get() {
    // Each call builds a new CloudFunctionTrigger. The argument order matches newInstance and the
    // constructor, so reordering here must be mirrored in both places.
    return newInstance(functionsProvider.get(), appCheckProvider.get(), applicationScopeProvider.get(), contextProvider.get());
  }

  /**
   * Overload for javax.inject providers. Each one is wrapped by Providers.asDaggerProvider so the fields hold a single
   * provider type.
   */
  public static CloudFunctionTrigger_Factory create(
      javax.inject.Provider<FirebaseFunctions> functionsProvider,
      javax.inject.Provider<FirebaseAppCheck> appCheckProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new CloudFunctionTrigger_Factory(dagger.internal.Providers.asDaggerProvider(functionsProvider), dagger.internal.Providers.asDaggerProvider(appCheckProvider), dagger.internal.Providers.asDaggerProvider(applicationScopeProvider), dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  public static CloudFunctionTrigger_Factory create(
      dagger.internal.Provider<FirebaseFunctions> functionsProvider,
      dagger.internal.Provider<FirebaseAppCheck> appCheckProvider,
      dagger.internal.Provider<CoroutineScope> applicationScopeProvider,
      dagger.internal.Provider<Context> contextProvider) {
    // Dagger-typed overload: the providers are stored as given, with no wrapping.
    return new CloudFunctionTrigger_Factory(functionsProvider, appCheckProvider, applicationScopeProvider, contextProvider);
  }

  /**
   * Builds the object from values already at hand, with no provider lookups. get() also goes
   * through here.
   */
  public static CloudFunctionTrigger newInstance(FirebaseFunctions functions,
      FirebaseAppCheck appCheck, CoroutineScope applicationScope, Context context) {
    return new CloudFunctionTrigger(functions, appCheck, applicationScope, context);
  }
}
