/*
 * Creates SearchViewModel instances for Dagger from three providers held in final fields. Each get
 * call asks every provider for a value and passes the three values to newInstance, so whether the
 * dependencies are shared depends on how each provider is scoped. The two static create overloads
 * differ only in the provider type they accept, and the javax overload adapts its arguments before
 * construction.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.SearchHistoryDataStore;
import com.zaldavo.goglowai.data.TemplateRepository;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements dagger.internal.Provider<SearchViewModel> {
  private final dagger.internal.Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider;

  private final dagger.internal.Provider<TemplateRepository> templateRepositoryProvider;

  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public SearchViewModel_Factory(
      dagger.internal.Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider,
      dagger.internal.Provider<TemplateRepository> templateRepositoryProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.searchHistoryDataStoreProvider = searchHistoryDataStoreProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public SearchViewModel get() {
    // Providers are read in argument order: history store, then template repository, then
    // Firestore. If one of them throws, no view model is created and the later providers are never
    // asked.
    return newInstance(searchHistoryDataStoreProvider.get(), templateRepositoryProvider.get(), firestoreProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Each provider goes through
   * Providers.asDaggerProvider to match the constructor's Provider type.
   */
  public static SearchViewModel_Factory create(
      Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new SearchViewModel_Factory(dagger.internal.Providers.asDaggerProvider(searchHistoryDataStoreProvider), dagger.internal.Providers.asDaggerProvider(templateRepositoryProvider), dagger.internal.Providers.asDaggerProvider(firestoreProvider));
  }

  public static SearchViewModel_Factory create(
      dagger.internal.Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider,
      dagger.internal.Provider<TemplateRepository> templateRepositoryProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    // Keeps the providers exactly as given, and nothing is resolved until get is called.
    return new SearchViewModel_Factory(searchHistoryDataStoreProvider, templateRepositoryProvider, firestoreProvider);
  }

  public static SearchViewModel newInstance(SearchHistoryDataStore searchHistoryDataStore,
      TemplateRepository templateRepository, FirebaseFirestore firestore) {
    // Calls the constructor directly with ready dependencies and skips the providers, so it gives
    // a new view model on each call.
    return new SearchViewModel(searchHistoryDataStore, templateRepository, firestore);
  }
}
