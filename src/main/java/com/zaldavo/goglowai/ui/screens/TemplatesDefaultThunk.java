/*
 * Captures nothing and returns getRecentlyUsedClickMessage's result each time it is invoked.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class TemplatesDefaultThunk implements Function0 {
    @Override
    public final Object invoke() {
        return TemplatesScreenKt$TemplatesScreen$13$1$2$1$1$1.getRecentlyUsedClickMessage();
    }

    public TemplatesDefaultThunk() {
    }
}
