/*
 * A one-argument Function1 that casts its input to String and returns what the full-screen image
 * lambda body computes from it.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class FullScreenImageNameMapper implements Function1 {
    public FullScreenImageNameMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return FullScreenImageScreenKt.FullScreenImageScreen$lambda$35$lambda$33((String) obj);
    }
}
