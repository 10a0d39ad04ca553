/*
 * Static helper that, on the given Composer, calls d0 with false, then T with the key, and returns
 * what C yields.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.Composer;

public final class ComposerKeyedValueHelper {
    public ComposerKeyedValueHelper() {
    }

    public static Object keyedRememberedValue(Composer composer, int key) {
        // The calls run in this fixed order on one composer, and C is read only after T has
        // received the key.
        composer.d0(false);
        composer.T(key);
        return composer.C();
    }
}
