package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Nothing is captured; each invoke call goes to createNullObjectState.
 */
public final class UserInfoCollectionThunk implements Function0 {
    @Override
    public final Object invoke() {
        return UserInfoCollectionScreenKt.createNullObjectState();
    }
}
