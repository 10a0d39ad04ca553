package com.zaldavo.goglowai.ui.screens.components;

import H.u_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StudioCommonButtonLambda implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int flags;

    /**
     * flags comes first here but is forwarded after onClick. The call order is title, subtitle,
     * enabled, onClick, flags, then the u_2.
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
        u_2 composer = (u_2) p1;
        // A null or non-Integer p2 fails before anything is forwarded.
        return StudioScreenCommonComponentsKt.renderStudioAddSelectionCard(this.title, this.subtitle, this.enabled, this.onClick, this.flags, composer, ((Integer) p2).intValue());
    }
}
