/*
 * Creates UsageGuideViewModel for Dagger. get() reads the context and Firestore providers and
 * passes them, in that order, to newInstance, which calls the constructor. The factory keeps no
 * instance, so each get() builds a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

public final class UsageGuideViewModel_Factory implements dagger.internal.Provider<UsageGuideViewModel> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public UsageGuideViewModel_Factory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.contextProvider = contextProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public UsageGuideViewModel get() {
    return newInstance(contextProvider.get(), firestoreProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider, because the fields hold only
   * dagger.internal.Provider values.
   */
  public static UsageGuideViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new UsageGuideViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider), dagger.internal.Providers.asDaggerProvider(firestoreProvider));
  }

  /**
   * Builds the view model directly from a context and a Firestore instance, with no providers
   * involved.
   */
  public static UsageGuideViewModel newInstance(Context context, FirebaseFirestore firestore) {
    return new UsageGuideViewModel(context, firestore);
  }

  /**
   * Selected for arguments typed as dagger.internal.Provider, as the more specific overload; the
   * providers are stored as given.
   */
  public static UsageGuideViewModel_Factory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    return new UsageGuideViewModel_Factory(contextProvider, firestoreProvider);
  }
}
