/*
 * Stateless action that returns the result of permissionGrantedMessage; it holds no fields and
 * takes no arguments.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionFirstLambda implements Function0 {
    @Override
    public final Object invoke() {
        return PhotoSelectionScreenKt$PhotoSelectionScreen$13$1.permissionGrantedMessage();
    }
}
