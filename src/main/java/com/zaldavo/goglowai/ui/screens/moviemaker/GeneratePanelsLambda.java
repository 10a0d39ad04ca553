package com.zaldavo.goglowai.ui.screens.moviemaker;

import H.u_2;

import V.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the panel-generation arguments so the same call can be repeated with values fixed at
 * construction. The constructor takes them in a different order than they are forwarded, so keep
 * both lists in step.
 */
public final class GeneratePanelsLambda implements Function2 {
    public final String prompt;
    public final boolean isFirstRun;
    public final Function0 onCancel;
    public final l_2 settings;
    public final int startIndex;
    public final int panelCount;

    public GeneratePanelsLambda(int startIndex, int panelCount,
                         l_2 settings, String prompt, Function0 onCancel, boolean isFirstRun) {
        this.prompt = prompt;
        this.isFirstRun = isFirstRun;
        this.onCancel = onCancel;
        this.settings = settings;
        this.startIndex = startIndex;
        this.panelCount = panelCount;
    }

    @Override
    public final Object invoke(Object composer2, Object composerVal) {
        u_2 c = (u_2) composer2;
        // The second argument must be an Integer, or this cast throws.
        int dirtyFlags = (Integer) composerVal;
        return MovieMakerPromptAndGeneratePanelsKt.generatePanelRecompose(this.prompt, this.isFirstRun, this.onCancel, this.settings, this.startIndex, this.panelCount, c, dirtyFlags);
    }
}
