/*
 * One Function1 that serves two callers by kind: kind 0 maps a DuplicatePhotoGroup to its group
 * key, and any other kind passes a String to onPaywallReason.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class DuplicatePhotoOrPaywallAction implements Function1 {

    public final int kind;

    public DuplicatePhotoOrPaywallAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the kind throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return DuplicatePhotoScreenKt.duplicatePhotoGroupKey((DuplicatePhotoGroup) obj);
            default:
                return PhotoSelectionPaywallScreenKt.onPaywallReason((String) obj);
        }
    }
}
