package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.SearchHistoryDataStore;
import com.zaldavo.goglowai.data.TemplateRepository;

import javax.inject.Provider;

/**
 * Builds a new SearchViewModel on every get(). Nothing here caches, so any sharing has to come
 * from the providers passed in.
 */
public final class SearchViewModel_Factory implements inject.DependencyProvider<SearchViewModel> {
  private final inject.DependencyProvider<SearchHistoryDataStore> searchHistoryDataStoreProvider;

  private final inject.DependencyProvider<TemplateRepository> templateRepositoryProvider;

  private final inject.DependencyProvider<FirebaseFirestore> firestoreProvider;

  public SearchViewModel_Factory(
      inject.DependencyProvider<SearchHistoryDataStore> searchHistoryDataStoreProvider,
      inject.DependencyProvider<TemplateRepository> templateRepositoryProvider,
      inject.DependencyProvider<FirebaseFirestore> firestoreProvider) {
    this.searchHistoryDataStoreProvider = searchHistoryDataStoreProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public SearchViewModel get() {
    // Dependencies are fetched left to right and must stay in the constructor's order: history
    // store, template repository, Firestore.
    return newInstance(searchHistoryDataStoreProvider.get(), templateRepositoryProvider.get(), firestoreProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Each provider goes through
   * ProviderFactories.fromProvider to match the constructor's DependencyProvider type.
   */
  public static SearchViewModel_Factory create(
      Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new SearchViewModel_Factory(inject.ProviderFactories.fromProvider(searchHistoryDataStoreProvider), inject.ProviderFactories.fromProvider(templateRepositoryProvider), inject.ProviderFactories.fromProvider(firestoreProvider));
  }

  public static SearchViewModel_Factory create(
      inject.DependencyProvider<SearchHistoryDataStore> searchHistoryDataStoreProvider,
      inject.DependencyProvider<TemplateRepository> templateRepositoryProvider,
      inject.DependencyProvider<FirebaseFirestore> firestoreProvider) {
    return new SearchViewModel_Factory(searchHistoryDataStoreProvider, templateRepositoryProvider, firestoreProvider);
  }

  /**
   * Builds the view model directly for callers that already hold all three dependencies.
   */
  public static SearchViewModel newInstance(SearchHistoryDataStore searchHistoryDataStore,
      TemplateRepository templateRepository, FirebaseFirestore firestore) {
    return new SearchViewModel(searchHistoryDataStore, templateRepository, firestore);
  }
}
