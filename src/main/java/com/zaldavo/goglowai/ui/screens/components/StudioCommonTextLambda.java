package com.zaldavo.goglowai.ui.screens.components;

import H.u_2;

import kotlin.jvm.functions.Function2;

public final class StudioCommonTextLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final int flags;

    /**
     * Stores text, enabled and flags unchanged. invoke forwards them in that order, followed by
     * the u_2 and p2's Integer.
     */
    public StudioCommonTextLambda(int flags, String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        u_2 composer = (u_2) p1;
        return StudioScreenCommonComponentsKt.renderStudioSectionTitle(this.text, this.enabled, this.flags, composer, ((Integer) p2).intValue());
    }
}
