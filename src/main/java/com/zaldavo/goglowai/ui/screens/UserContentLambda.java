/*
 * Casts its argument to String and returns onExtensionTextInput's result; a non-String argument
 * throws.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class UserContentLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return UserContent.onExtensionTextInput((String) obj);
    }
}
