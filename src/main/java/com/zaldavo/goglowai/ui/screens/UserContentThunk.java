/*
 * A stateless Function0 that returns the UserContent lambda$7 result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class UserContentThunk implements Function0 {
    public UserContentThunk() {
    }

    @Override
    public final Object invoke() {
        return UserContentKt.UserContent$lambda$7();
    }
}
