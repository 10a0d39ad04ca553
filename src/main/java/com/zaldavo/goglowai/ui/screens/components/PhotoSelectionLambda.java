package com.zaldavo.goglowai.ui.screens.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ErrorDialog with label and onClick; flags, with its low bit set, is its changed mask.
 * The Integer from p2 is not combined with flags.
 */
public final class PhotoSelectionLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final int flags;

    public PhotoSelectionLambda(Function0 onClick, String label, int flags) {
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PhotoSelectionComponentsKt.ErrorDialog(this.label, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
