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
        // 0 gives the default extended shapes, 1 the UserViewModel-cleared log text. Any other index, including negatives, falls through
        // to Test.defaultResult().
        switch (this.index) {
            case 0:
                return AppShapes.INSTANCE.getExtended();
            case 1:
                return "[Lifecycle][销毁] UserViewModel已清理";
            default:
                return Test.defaultResult();
        }
    }
}
