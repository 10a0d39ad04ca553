/*
 * Zero-argument callback; invoke does no work and returns Unit.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UninstallRetentionLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
