/*
 * Defers SensitiveWordRepository.emptyWordSetMessage() until invoke() and returns its result.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class SensitiveWordLoadThunk implements Function0 {
    @Override
    public final Object invoke() {
        return SensitiveWordRepository.emptyWordSetMessage();
    }
}
