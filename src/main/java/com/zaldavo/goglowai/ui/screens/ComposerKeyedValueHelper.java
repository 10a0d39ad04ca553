package com.zaldavo.goglowai.ui.screens;

import H.z;

public final class ComposerKeyedValueHelper {
    public ComposerKeyedValueHelper() {
    }

    /**
     * Keep the calls in this order, because C is read only after the key has been passed to T.
     */
    public static Object keyedRememberedValue(z composer, int key) {
        composer.d0(false);
        composer.T(key);
        return composer.C();
    }
}
