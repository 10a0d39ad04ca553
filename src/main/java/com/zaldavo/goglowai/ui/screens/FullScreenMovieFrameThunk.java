package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.screens.moviemaker.MovieMakerFrameSectionKt;

import kotlin.jvm.functions.Function0;

/**
 * Unlike the target-first thunks, this constructor takes caseId first. Both cases pass the same
 * MutableState: id 0 goes to the full-screen image and other ids go to the movie-maker frame.
 */
public final class FullScreenMovieFrameThunk implements Function0 {
    public final int caseId;
    public final MutableState scope;

    public FullScreenMovieFrameThunk(int caseId, MutableState scope) {
        this.caseId = caseId;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return FullScreenImageScreenKt.FullScreenImageScreen$lambda$47$lambda$46$lambda$45$lambda$42(this.scope);
            default:
                return MovieMakerFrameSectionKt.MovieMakerFrameSection$lambda$5$lambda$4$lambda$3(this.scope);
        }
    }
}
