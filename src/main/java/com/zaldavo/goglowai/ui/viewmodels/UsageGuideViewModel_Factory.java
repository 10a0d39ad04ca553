package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

public final class UsageGuideViewModel_Factory implements g8.d_2<UsageGuideViewModel> {
  private final g8.d_2<Context> contextProvider;

  private final g8.d_2<FirebaseFirestore> firestoreProvider;

  public UsageGuideViewModel_Factory(g8.d_2<Context> contextProvider,
      g8.d_2<FirebaseFirestore> firestoreProvider) {
    this.contextProvider = contextProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public UsageGuideViewModel get() {
    return newInstance(contextProvider.get(), firestoreProvider.get());
  }

  public static UsageGuideViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new UsageGuideViewModel_Factory(g8.e_2.a(contextProvider), g8.e_2.a(firestoreProvider));
  }

  public static UsageGuideViewModel newInstance(Context context, FirebaseFirestore firestore) {
    return new UsageGuideViewModel(context, firestore);
  }

  public static UsageGuideViewModel_Factory create(
      g8.d_2<Context> contextProvider,
      g8.d_2<FirebaseFirestore> firestoreProvider) {
    return new UsageGuideViewModel_Factory(contextProvider, firestoreProvider);
  }
}
