/*
 * Stateless Function1 casting each argument to String and returning
 * UserContent.onSettingsTextInput's result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class UserNameLookup implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return UserContent.onSettingsTextInput((String) value);
    }
}
