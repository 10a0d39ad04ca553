/*
 * A Function0 with no captured data: id 0 returns the preferences corruption fallback message, id
 * 1 the paywall screen's default back action, and any other id a new default Input.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.navigation.Input;
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class PreferencesOrPaywallCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public PreferencesOrPaywallCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AppPreferencesDataStoreKt.getCorruptionFallbackMessage();
            case 1:
                return PhotoSelectionPaywallScreenKt.onBackDefault();
            default:
                // Input.createDefault() runs on each invoke(), so each call for this branch gets
                // its own result.
                return Input.createDefault();
        }
    }
}
