/*
 * No-op Function0: invoke returns Unit.INSTANCE for every variant, so the stored variant never
 * changes the result.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LoadingOrDressingRoomInvoker implements Function0 {
    public final int variant;

    public LoadingOrDressingRoomInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
