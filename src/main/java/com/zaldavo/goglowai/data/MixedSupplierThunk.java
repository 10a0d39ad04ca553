/*
 * Returns, on invoke(), the result of one of three static calls picked by variant: 0 forwards to
 * SensitiveWordRepository.startListeningMessage(), 1 to
 * GenerateActionContentKt.generateActionNoOp(), and any other value to DebugProbesImpl's a().
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class MixedSupplierThunk implements Function0 {
    public final int variant;

    public MixedSupplierThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SensitiveWordRepository.startListeningMessage();
            case 1:
                return GenerateActionContentKt.generateActionNoOp();
            default:
                return DebugProbesImpl.a();
        }
    }
}
