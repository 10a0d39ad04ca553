/*
 * Stores the arguments of one MovieMakerGeneratePanel call so the Compose runtime can rerun it:
 * invoke takes the Composer as its first argument and forwards the stored values, with startIndex
 * first ORed with 1 and passed through RecomposeScopeImplKt.updateChangedFlags.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GeneratePanelsLambda implements Function2 {
    public final String prompt;
    public final boolean isFirstRun;
    public final Function0 onCancel;
    public final Modifier settings;
    public final int startIndex;
    public final int panelCount;

    /**
     * Constructor parameters follow neither field order nor call order, so pass startIndex and
     * panelCount first and isFirstRun last.
     */
    public GeneratePanelsLambda(int startIndex, int panelCount,
                         Modifier settings, String prompt, Function0 onCancel, boolean isFirstRun) {
        this.prompt = prompt;
        this.isFirstRun = isFirstRun;
        this.onCancel = onCancel;
        this.settings = settings;
        this.startIndex = startIndex;
        this.panelCount = panelCount;
    }

    @Override
    public final Object invoke(Object composer2, Object composerVal) {
        Composer c = (Composer) composer2;
        int dirtyFlags = (Integer) composerVal;
        // For example a startIndex of 4 becomes 5 before updateChangedFlags sees it, while
        // panelCount goes in as the final argument.
        MovieMakerPromptAndGeneratePanelsKt.MovieMakerGeneratePanel(this.prompt, this.isFirstRun, this.onCancel, this.settings, c, RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1), this.panelCount);
        return Unit.INSTANCE;
    }
}
