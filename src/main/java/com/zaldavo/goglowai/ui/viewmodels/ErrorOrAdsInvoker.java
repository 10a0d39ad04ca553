/*
 * Builds one of two log messages only when invoke is called; the constructor just stores a payload
 * and a kind. Kind 0 passes the payload as an Exception to retryInterruptedMessage. Any other kind
 * reads the adapter count from an InitializationStatus and passes it, with a prefix, to b_2.a.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.android.gms.ads.initialization.InitializationStatus;

import kotlin.jvm.functions.Function0;

public final class ErrorOrAdsInvoker implements Function0 {
    public final int kind;
    public final Object payload;

    public ErrorOrAdsInvoker(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 takes the default branch. A payload whose type does not match its
        // kind throws ClassCastException here, not at construction.
        switch (this.kind) {
            case 0:
                return MovieMakerViewModel.retryInterruptedMessage((Exception) this.payload);
            default:
                InitializationStatus initializationStatus = (InitializationStatus) this.payload;
                return com.google.android.gms.internal.ads.b_2.a(initializationStatus.getAdapterStatusMap().size(),
                        "Mobile Ads SDK initialized, adapters=");
        }
    }
}
