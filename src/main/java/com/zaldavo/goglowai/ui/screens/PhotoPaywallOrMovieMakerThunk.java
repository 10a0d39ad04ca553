/*
 * Kind 0 passes the captured arg as a String to formatUploadPurchaseLog; any other kind passes it
 * as a PhotoUploadViewModel to clearUploadError.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoPaywallOrMovieMakerThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // The cast follows kind, so a String stored with kind 1 throws ClassCastException.
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionPaywallScreenKt$PhotoSelectionPaywallScreen$12$1.formatUploadPurchaseLog((String)this.arg);
            }
        }
        return MovieMakerScreenKt.clearUploadError((PhotoUploadViewModel)this.arg);
    }

    public PhotoPaywallOrMovieMakerThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
