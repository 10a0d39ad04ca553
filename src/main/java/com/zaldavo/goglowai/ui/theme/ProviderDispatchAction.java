package com.zaldavo.goglowai.ui.theme;

import com.zaldavo.goglowai.auth.UserViewModel;
import com.zaldavo.goglowai.navigation.Test;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several no-argument calls, chosen by {@code index}.
 */
public final class ProviderDispatchAction implements Function0 {
    public final int index;

    public ProviderDispatchAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have dedicated calls. Any other index, including negatives, falls through
        // to Test.defaultResult().
        switch (this.index) {
            case 0:
                return ShapeKt.defaultAppExtendedShapes();
            case 1:
                return UserViewModel.onClearedMessage();
            default:
                return Test.defaultResult();
        }
    }
}
