/*
 * Stateless no-argument function returning, on each invoke, the string a static
 * TaskResultViewModel method gives.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class TaskResultRefreshThunk implements Function0<String> {
    @Override
    public final String invoke() {
        return TaskResultViewModel$remakeTask$3.getNoOriginalInputMessage();
    }
}
