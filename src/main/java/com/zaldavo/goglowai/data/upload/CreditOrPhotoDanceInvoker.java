/*
 * Variant 0 returns a fixed escaped string. Any other variant returns a new Compose MutableState
 * holding false, so the result type depends on the variant.
 */
package com.zaldavo.goglowai.data.upload;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class CreditOrPhotoDanceInvoker implements Function0 {
    public final int variant;

    public CreditOrPhotoDanceInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "\u7528\u6237\u662f\u4f1a\u5458\uff0c\u8df3\u8f6c\u79ef\u5206\u8d2d\u4e70\u9875";
            default:
                // A fresh state is made on every invoke and uses structural equality, so later
                // setting it to an equal value does not count as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
