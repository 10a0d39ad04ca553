/*
 * Captures label, onClick, state and two int masks so that one UsageGuideEntryRow call can be run
 * again later with whatever Composer invoke receives. The result is always Unit.
 */
package com.zaldavo.goglowai.ui.screens.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Re-runs UsageGuideEntryRow: count is its changed mask and flags its defaults mask; p2's Integer
 * is not used.
 */
public final class PhotoSelectionChipLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier state;
    public final int count;
    public final int flags;

    /**
     * The constructor takes count and flags ahead of state, label and onClick. invoke reorders
     * them to label, onClick, state, then the Composer and the masks.
     */
    public PhotoSelectionChipLambda(int count, int flags, Modifier state, String label, Function0 onClick) {
        this.label = label;
        this.onClick = onClick;
        this.state = state;
        this.count = count;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Only count is OR-ed with 1 before updateChangedFlags: 0 becomes 1, and 6 becomes 7.
        // flags is passed as stored.
        PhotoSelectionComponentsKt.UsageGuideEntryRow(this.label, this.onClick, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1), this.flags);
        return Unit.INSTANCE;
    }
}
