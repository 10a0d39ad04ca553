/*
 * Chooses one of three argument-free calls by kind. Kind 0 calls
 * OverscrollConfiguration_androidKt.a, kind 1 calls FreeCreditsDialogKt.initialState, and any
 * other value calls SettingsScreenKt.initialState.
 */
package androidx.compose.foundation;

import com.zaldavo.goglowai.ui.components.FreeCreditsDialogKt;
import com.zaldavo.goglowai.ui.screens.SettingsScreenKt;

import kotlin.jvm.functions.Function0;

public final class e0_2 implements Function0 {
    public final int kind;

    public e0_2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OverscrollConfiguration_androidKt.a();
            case 1:
                return FreeCreditsDialogKt.initialState();
            default:
                return SettingsScreenKt.initialState();
        }
    }
}
