package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PackageOrUserContentThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    public PackageOrUserContentThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a revenuecat Package in arg; any other kind expects an androidx.compose.runtime.MutableState. A mismatch
        // throws ClassCastException.
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionPaywallScreenKt$PhotoSelectionPaywallScreen$10$1.describeAutoSelectedPackage((com.revenuecat.purchases.Package)this.arg);
            }
        }
        return UserContent.dismissSuggestionSheet((androidx.compose.runtime.MutableState)this.arg);
    }
}
