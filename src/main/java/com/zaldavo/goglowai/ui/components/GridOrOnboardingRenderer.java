/*
 * Recomposition callback with two shapes, chosen by which constructor runs. The (int, int,
 * Modifier, List) constructor sets variant 0, which replays MultiImageGridKt.invokeMultiImageGrid
 * with the list. The (Modifier, Function2, int, int) constructor sets variant 1, which replays
 * OnboardingScreenKt.stableHeightColumn with the lambda. Both branches forward the stored modifier
 * and flags plus the Composer and Integer passed to invoke.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.ui.Modifier;

import com.zaldavo.goglowai.ui.screens.OnboardingScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GridOrOnboardingRenderer implements Function2 {
    public final int variant;
    /**
     * Holds a List for variant 0 and a Function2 for variant 1. It is typed Object so one field
     * serves both, and only the constructors keep the pairing.
     */
    public final Object content;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // variant is final and set only by the constructors, so each branch's cast matches the
        // content type the object was built with.
        switch (this.variant) {
            case 0:
                return MultiImageGridKt.invokeMultiImageGrid(this.modifier, (List) this.content, this.changedFlags, this.defaultFlags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            default:
                // (Integer) obj2 is a cast, not a conversion, so a non-Integer second argument
                // throws ClassCastException.
                return OnboardingScreenKt.stableHeightColumn(this.modifier, (Function2) this.content, this.changedFlags, this.defaultFlags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
        }
    }

    public GridOrOnboardingRenderer(int changedFlags, int defaultFlags, Modifier modifier, List content) {
        this.variant = 0;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public GridOrOnboardingRenderer(Modifier modifier, Function2 content, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
