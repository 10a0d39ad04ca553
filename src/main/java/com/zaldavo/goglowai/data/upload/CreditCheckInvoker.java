/*
 * Stateless Function0 whose invoke returns whatever CreditChecker.creditCheckMessage() gives, so
 * that call waits until invoke runs.
 */
package com.zaldavo.goglowai.data.upload;

import kotlin.jvm.functions.Function0;

public final class CreditCheckInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return CreditChecker.creditCheckMessage();
    }
}
