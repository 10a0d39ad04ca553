/*
 * Captures two strings, an optional Long and three MutableStates, and on invoke returns whatever
 * buildGenerateLogMessage builds from them, in constructor order.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class MakeupStudioParamsThunk implements Function0 {
    public final androidx.compose.runtime.MutableState state;
    public final String primaryText;
    public final String secondaryText;
    /**
     * Boxed, so it may be null and is passed on as it is.
     */
    public final Long image;
    public final androidx.compose.runtime.MutableState subtitle;
    public final androidx.compose.runtime.MutableState trailing;

    @Override
    public final Object invoke() {
        // The states themselves are passed, not their values, so any value read happens when
        // invoke runs rather than when the thunk is created.
        return MakeupStudioScreenKt.buildGenerateLogMessage(this.primaryText, this.secondaryText, this.image, this.state, this.subtitle, this.trailing);
    }

    public MakeupStudioParamsThunk(String primaryText, String secondaryText, Long image, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState subtitle, androidx.compose.runtime.MutableState trailing) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.image = image;
        this.state = state;
        this.subtitle = subtitle;
        this.trailing = trailing;
    }
}
