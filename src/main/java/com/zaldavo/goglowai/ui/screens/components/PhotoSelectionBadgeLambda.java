package com.zaldavo.goglowai.ui.screens.components;

import H.u_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import V.l_2;

/**
 * Same shape as PhotoSelectionChipLambda, but forwards to updateUsageGuideEntryRow. The u_2
 * precedes flags.
 */
public final class PhotoSelectionBadgeLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final l_2 state;
    public final int count;
    public final int flags;

    /**
     * count and flags are adjacent ints, so the compiler cannot catch a swap.
     */
    public PhotoSelectionBadgeLambda(int count, int flags, l_2 state, String label, Function0 onClick) {
        this.label = label;
        this.onClick = onClick;
        this.state = state;
        this.count = count;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        u_2 composer = (u_2) p1;
        return PhotoSelectionComponentsKt.updateUsageGuideEntryRow(this.label, this.count, this.onClick, this.state, composer, this.flags, ((Integer) p2).intValue());
    }
}
