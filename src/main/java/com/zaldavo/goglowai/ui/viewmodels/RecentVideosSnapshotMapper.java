/*
 * Adapts fetched recent-video results into a Function1. On each invoke it casts the argument to a
 * QuerySnapshot and hands it, with the captured view model, to handleQuerySnapshot, returning that
 * result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.functions.Function1;

public final class RecentVideosSnapshotMapper implements Function1 {
    public final RecentVideosViewModel viewModel;

    public RecentVideosSnapshotMapper(RecentVideosViewModel recentVideosViewModel) {
        this.viewModel = recentVideosViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of any other type throws ClassCastException here, before the handler runs.
        return RecentVideosViewModel$loadRecentVideos$3.handleQuerySnapshot(this.viewModel, (QuerySnapshot) obj);
    }
}
