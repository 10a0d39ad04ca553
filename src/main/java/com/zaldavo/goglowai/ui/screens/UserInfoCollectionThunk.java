package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * Nothing is captured; each invoke call creates a new state holding null (remember's initializer).
 */
public final class UserInfoCollectionThunk implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
