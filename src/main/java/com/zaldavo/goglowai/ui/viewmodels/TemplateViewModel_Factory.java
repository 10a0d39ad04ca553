package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.analytics2.AnalyticsManager;
import app.home.HomeTemplateLoader;
import com.zaldavo.goglowai.data.AppPreferencesDataStore;
import com.zaldavo.goglowai.data.PopupDisplayManager;
import com.zaldavo.goglowai.data.TemplateRepository;

import javax.inject.Provider;

public final class TemplateViewModel_Factory implements g8.d_2<TemplateViewModel> {
  private final g8.d_2<Context> contextProvider;

  private final g8.d_2<TemplateRepository> templateRepositoryProvider;

  private final g8.d_2<AnalyticsManager> analyticsManagerProvider;

  private final g8.d_2<SavedStateHandle> savedStateHandleProvider;

  private final g8.d_2<AppPreferencesDataStore> appPreferencesDataStoreProvider;

  private final g8.d_2<PopupDisplayManager> popupDisplayManagerProvider;

  private final g8.d_2<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider;

  public TemplateViewModel_Factory(g8.d_2<Context> contextProvider,
      g8.d_2<TemplateRepository> templateRepositoryProvider,
      g8.d_2<AnalyticsManager> analyticsManagerProvider,
      g8.d_2<SavedStateHandle> savedStateHandleProvider,
      g8.d_2<AppPreferencesDataStore> appPreferencesDataStoreProvider,
      g8.d_2<PopupDisplayManager> popupDisplayManagerProvider,
      g8.d_2<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider) {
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
    return newInstance(contextProvider.get(), templateRepositoryProvider.get(), analyticsManagerProvider.get(), savedStateHandleProvider.get(), appPreferencesDataStoreProvider.get(), popupDisplayManagerProvider.get(), loadHomeTemplateDataUseCaseProvider.get());
  }

  public static TemplateViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppPreferencesDataStore> appPreferencesDataStoreProvider,
      Provider<PopupDisplayManager> popupDisplayManagerProvider,
      Provider<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider) {
    return new TemplateViewModel_Factory(g8.e_2.a(contextProvider), g8.e_2.a(templateRepositoryProvider), g8.e_2.a(analyticsManagerProvider), g8.e_2.a(savedStateHandleProvider), g8.e_2.a(appPreferencesDataStoreProvider), g8.e_2.a(popupDisplayManagerProvider), g8.e_2.a(loadHomeTemplateDataUseCaseProvider));
  }

  public static TemplateViewModel newInstance(Context context, TemplateRepository repository,
      AnalyticsManager analyticsManager, SavedStateHandle savedStateHandle,
      AppPreferencesDataStore store, PopupDisplayManager manager,
      HomeTemplateLoader loadHomeTemplateDataUseCase) {
    return new TemplateViewModel(context, repository, analyticsManager, savedStateHandle, store, manager, loadHomeTemplateDataUseCase);
  }

  public static TemplateViewModel_Factory create(g8.d_2<Context> contextProvider,
      g8.d_2<TemplateRepository> templateRepositoryProvider,
      g8.d_2<AnalyticsManager> analyticsManagerProvider,
      g8.d_2<SavedStateHandle> savedStateHandleProvider,
      g8.d_2<AppPreferencesDataStore> appPreferencesDataStoreProvider,
      g8.d_2<PopupDisplayManager> popupDisplayManagerProvider,
      g8.d_2<HomeTemplateLoader> loadHomeTemplateDataUseCaseProvider) {
    return new TemplateViewModel_Factory(contextProvider, templateRepositoryProvider, analyticsManagerProvider, savedStateHandleProvider, appPreferencesDataStoreProvider, popupDisplayManagerProvider, loadHomeTemplateDataUseCaseProvider);
  }
}
