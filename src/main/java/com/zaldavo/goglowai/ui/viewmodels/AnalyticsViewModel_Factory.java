package com.zaldavo.goglowai.ui.viewmodels;

import app.analytics2.AnalyticsManager;
import app.media.AppsFlyerLogger;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

/**
 * Each get() pulls both dependencies and builds a new AnalyticsViewModel. Nothing is cached in
 * this class.
 */
public final class AnalyticsViewModel_Factory implements d_2 {
  private final d_2<AnalyticsManager> analyticsManagerProvider;

  private final d_2<AppsFlyerLogger> appsFlyerUtilsProvider;

  public AnalyticsViewModel_Factory(
      d_2<AnalyticsManager> analyticsManagerProvider,
      d_2<AppsFlyerLogger> appsFlyerUtilsProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appsFlyerUtilsProvider = appsFlyerUtilsProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    // Dependencies are requested in constructor order: the analytics manager first, then the
    // AppsFlyer logger.
    return newInstance(analyticsManagerProvider.get(), appsFlyerUtilsProvider.get());
  }

  /**
   * Overload for javax.inject Providers. Each one is passed through e_2.a before use.
   */
  public static AnalyticsViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppsFlyerLogger> appsFlyerUtilsProvider) {
    return new AnalyticsViewModel_Factory(e_2.a(analyticsManagerProvider), e_2.a(appsFlyerUtilsProvider));
  }

  public static AnalyticsViewModel_Factory create(
      d_2<AnalyticsManager> analyticsManagerProvider,
      d_2<AppsFlyerLogger> appsFlyerUtilsProvider) {
    return new AnalyticsViewModel_Factory(analyticsManagerProvider, appsFlyerUtilsProvider);
  }

  public static AnalyticsViewModel newInstance(AnalyticsManager analyticsManager,
      AppsFlyerLogger appsFlyerUtils) {
    return new AnalyticsViewModel(analyticsManager, appsFlyerUtils);
  }
}
