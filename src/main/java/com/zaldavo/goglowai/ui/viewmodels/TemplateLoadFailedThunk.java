/*
 * Wraps getLoadFailedMessage in a Function0, calling it only when invoke runs and returning its
 * result unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class TemplateLoadFailedThunk implements Function0 {
    @Override
    public final Object invoke() {
        return TemplateViewModel$loadInitialData$1.getLoadFailedMessage();
    }
}
