/*
 * Adapts fetched recent-photo results into a Function1. On each invoke it casts the argument to a
 * QuerySnapshot and passes it, together with the captured view model, to onPhotosLoaded, returning
 * that result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.functions.Function1;

public final class RecentPhotosSnapshotMapper implements Function1 {
    public final RecentPhotosViewModel viewModel;

    public RecentPhotosSnapshotMapper(RecentPhotosViewModel recentPhotosViewModel) {
        this.viewModel = recentPhotosViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a QuerySnapshot throws ClassCastException here, before
        // onPhotosLoaded is called.
        return RecentPhotosViewModel$loadRecentPhotos$3.onPhotosLoaded(this.viewModel, (QuerySnapshot) obj);
    }
}
