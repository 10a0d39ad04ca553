/*
 * Keeps the five inputs of one StudioAddSelectionCard call and replays it with the Composer from
 * p1. p2 is ignored and Unit is returned. A p1 that is not a Composer throws ClassCastException.
 */
package com.zaldavo.goglowai.ui.screens.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StudioCommonButtonLambda implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int flags;

    /**
     * flags comes first here but is passed after onClick. The call order is enabled, title,
     * subtitle, onClick, the Composer, then flags.
     */
    public StudioCommonButtonLambda(int flags, String title, String subtitle, Function0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed mask is flags with the low bit set, passed through updateChangedFlags.
        // Stored flags 0 goes in as 1, 6 as 7, and 7 stays 7.
        StudioScreenCommonComponentsKt.StudioAddSelectionCard(this.enabled, this.title, this.subtitle, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
