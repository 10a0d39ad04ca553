/*
 * Creates TemplateViewModel instances for Dagger. The factory holds seven dependency providers,
 * and each get() asks every provider for a value and hands them, in constructor order, to
 * newInstance, which calls the TemplateViewModel constructor. Two static create overloads build
 * the factory: one adapts javax.inject providers with Providers.asDaggerProvider, and the other
 * keeps Dagger providers as given. Nothing is cached here, so every get() yields a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.analytics2.AnalyticsManager;
import app.home.HomeTemplateLoader;
import com.zaldavo.goglowai.data.AppPreferencesDataStore;
import com.zaldavo.goglowai.data.PopupDisplayManager;
import com.zaldavo.goglowai.data.TemplateRepository;

import javax.inject.Provider;

public final class TemplateViewModel_Factory implements dagger.internal.Provider<TemplateViewModel> {
  /**
   * Each provider field is final and set once in the constructor. None is checked for null, so a
   * null provider fails only when get() calls it.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<TemplateRepository> templateRepositoryProvider;

  private final dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider;

  private final dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider;

  private final dagger.internal.Provider<AppPreferencesDataStore> appPreferencesDataStoreProvider;

  private final dagger.internal.Provider<PopupDisplayManager> popupDisplayManagerProvider;

  private final dagger.internal.Provider<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider;

  public TemplateViewModel_Factory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<TemplateRepository> templateRepositoryProvider,
      dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider,
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<AppPreferencesDataStore> appPreferencesDataStoreProvider,
      dagger.internal.Provider<PopupDisplayManager> popupDisplayManagerProvider,
      dagger.internal.Provider<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appPreferencesDataStoreProvider = appPreferencesDataStoreProvider;
    this.popupDisplayManagerProvider = popupDisplayManagerProvider;
    this.loadHomeTemplateDataUseCaseProvider = loadHomeTemplateDataUseCaseProvider;
  }

  @Override
  public TemplateViewModel get() {
    // The providers are asked in field order on every call. This method keeps no instance, so
    // whether two view models share a dependency depends only on what each provider returns.
    return newInstance(contextProvider.get(), templateRepositoryProvider.get(), analyticsManagerProvider.get(), savedStateHandleProvider.get(), appPreferencesDataStoreProvider.get(), popupDisplayManagerProvider.get(), loadHomeTemplateDataUseCaseProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments. Each one is adapted with
   * Providers.asDaggerProvider before reaching the constructor, which stores only
   * dagger.internal.Provider fields.
   */
  public static TemplateViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferencesDataStore> appPreferencesDataStoreProvider,
      Provider<PopupDisplayManager> popupDisplayManagerProvider,
      Provider<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider) {
    return new TemplateViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider), dagger.internal.Providers.asDaggerProvider(templateRepositoryProvider), dagger.internal.Providers.asDaggerProvider(analyticsManagerProvider), dagger.internal.Providers.asDaggerProvider(savedStateHandleProvider), dagger.internal.Providers.asDaggerProvider(appPreferencesDataStoreProvider), dagger.internal.Providers.asDaggerProvider(popupDisplayManagerProvider), dagger.internal.Providers.asDaggerProvider(loadHomeTemplateDataUseCaseProvider));
  }

  /**
   * Static, so a TemplateViewModel can be built from values already in hand without any providers.
   * It adds no logic beyond passing its seven arguments to the constructor in the same order.
   */
  public static TemplateViewModel newInstance(Context context, TemplateRepository repository,
      AnalyticsManager analyticsManager, SavedStateHandle savedStateHandle,
      AppPreferencesDataStore store, PopupDisplayManager manager,
      HomeTemplateLoader loadHomeTemplateDataUseCase) {
    return new TemplateViewModel(context, repository, analyticsManager, savedStateHandle, store, manager, loadHomeTemplateDataUseCase);
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider values, which are stored
   * without wrapping. Arguments of this static type select this overload, since Java picks the
   * most specific matching signature.
   */
  public static TemplateViewModel_Factory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<TemplateRepository> templateRepositoryProvider,
      dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider,
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<AppPreferencesDataStore> appPreferencesDataStoreProvider,
      dagger.internal.Provider<PopupDisplayManager> popupDisplayManagerProvider,
      dagger.internal.Provider<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider) {
    return new TemplateViewModel_Factory(contextProvider, templateRepositoryProvider, analyticsManagerProvider, savedStateHandleProvider, appPreferencesDataStoreProvider, popupDisplayManagerProvider, loadHomeTemplateDataUseCaseProvider);
  }
}
