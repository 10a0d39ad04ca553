/*
 * Stores the text, enabled flag and mask of one StudioSectionTitle call. invoke re-runs that call
 * with the Composer from p1, ignores p2 and returns Unit.
 */
package com.zaldavo.goglowai.ui.screens.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StudioCommonTextLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final int flags;

    /**
     * Stores text, enabled and flags unchanged. invoke passes text and enabled, then the Composer
     * and flags.
     */
    public StudioCommonTextLambda(int flags, String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // flags | 1 always has the low bit set before updateChangedFlags: a stored 2 becomes 3,
        // and 3 stays 3.
        StudioScreenCommonComponentsKt.StudioSectionTitle(this.text, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
