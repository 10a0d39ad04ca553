package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SearchOrHairstyleStudioAction implements Function0 {

    public final int kind;

    public final MutableState owner;

    public SearchOrHairstyleStudioAction(int kind, MutableState owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same MutableState. Kind 0 toggles delete mode, and any other value runs
        // hairstyleStudioAction.
        switch (this.kind) {
            case 0:
                return SearchScreenKt$SearchScreen$8$6$1$1.toggleDeleteMode(this.owner);
            default:
                return HairstyleStudioScreenKt.hairstyleStudioAction(this.owner);
        }
    }
}
