/*
 * Stores the label, onClick and state for one UsageGuideEntryRow call, plus two masks. On invoke
 * it replays that call with the given Composer and returns Unit.
 */
package com.zaldavo.goglowai.ui.screens.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Same shape as PhotoSelectionChipLambda, and also re-runs UsageGuideEntryRow. The Composer
 * precedes flags.
 */
public final class PhotoSelectionBadgeLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier state;
    public final int count;
    public final int flags;

    /**
     * The two masks come first, but invoke passes label, onClick and state before the Composer.
     */
    public PhotoSelectionBadgeLambda(int count, int flags, Modifier state, String label, Function0 onClick) {
        this.label = label;
        this.onClick = onClick;
        this.state = state;
        this.count = count;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // count is passed with its low bit forced on before updateChangedFlags sees it. For
        // example, count 4 becomes 5, and count 5 stays 5. flags goes through unchanged.
        PhotoSelectionComponentsKt.UsageGuideEntryRow(this.label, this.onClick, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1), this.flags);
        return Unit.INSTANCE;
    }
}
