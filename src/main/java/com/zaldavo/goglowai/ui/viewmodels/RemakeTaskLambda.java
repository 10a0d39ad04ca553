package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

/**
 * Stateless Function0 that forwards to the remake task lambda body.
 */
public final class RemakeTaskLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TaskResultViewModel$remakeTask$3.invokeSuspend$lambda$12();
    }
}
