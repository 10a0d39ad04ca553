/*
 * Dagger provider for AnalyticsViewModel: get pulls an AnalyticsManager and an AppsFlyerLogger
 * from the two stored providers and passes them in that order to newInstance. The create overloads
 * accept Dagger or javax.inject providers and return a new factory on each call.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.analytics2.AnalyticsManager;
import app.media.AppsFlyerLogger;


import javax.inject.Provider;

public final class AnalyticsViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This field holds an AppsFlyerLogger provider despite its name, so match it by type.
   */
  private final dagger.internal.Provider<AppsFlyerLogger> appsFlyerUtilsProvider;

  public AnalyticsViewModel_Factory(
      dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider,
      dagger.internal.Provider<AppsFlyerLogger> appsFlyerUtilsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appsFlyerUtilsProvider = appsFlyerUtilsProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    // Both providers are read in declaration order on every call, and if either throws, no
    // AnalyticsViewModel is built.
    return newInstance(analyticsManagerProvider.get(), appsFlyerUtilsProvider.get());
  }

  /**
   * Overload for javax.inject Providers. Each one is passed through Providers.asDaggerProvider before use.
   */
  public static AnalyticsViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppsFlyerLogger> appsFlyerUtilsProvider) {
    return new AnalyticsViewModel_Factory(dagger.internal.Providers.asDaggerProvider(analyticsManagerProvider), dagger.internal.Providers.asDaggerProvider(appsFlyerUtilsProvider));
  }

  public static AnalyticsViewModel_Factory create(
      dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider,
      dagger.internal.Provider<AppsFlyerLogger> appsFlyerUtilsProvider) {
    return new AnalyticsViewModel_Factory(analyticsManagerProvider, appsFlyerUtilsProvider);
  }

  public static AnalyticsViewModel newInstance(AnalyticsManager analyticsManager,
      AppsFlyerLogger appsFlyerUtils) {
    return new AnalyticsViewModel(analyticsManager, appsFlyerUtils);
  }
}
