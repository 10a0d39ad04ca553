package com.zaldavo.goglowai.ui.screens.components;

import H.u_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Forwards label, onClick and flags to recomposeErrorDialog. The Integer from p2 is a separate
 * trailing argument and is not combined with flags.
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
        u_2 composer = (u_2) p1;
        return PhotoSelectionComponentsKt.recomposeErrorDialog(this.label, this.onClick, this.flags, composer, ((Integer) p2).intValue());
    }
}
