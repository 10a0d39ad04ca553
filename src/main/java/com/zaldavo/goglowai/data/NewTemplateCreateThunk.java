/*
 * Defers NewTemplateManager.clearAllLogMessage() until invoke() is called and returns its result
 * unchanged.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class NewTemplateCreateThunk implements Function0 {
    @Override
    public final Object invoke() {
        return NewTemplateManager.clearAllLogMessage();
    }
}
