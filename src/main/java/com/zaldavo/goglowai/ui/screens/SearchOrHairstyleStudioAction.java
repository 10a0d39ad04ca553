package com.zaldavo.goglowai.ui.screens;

import H.M0_2;

import kotlin.jvm.functions.Function0;

public final class SearchOrHairstyleStudioAction implements Function0 {

    public final int kind;

    public final M0_2 owner;

    public SearchOrHairstyleStudioAction(int kind, M0_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same M0_2. Kind 0 toggles delete mode, and any other value runs
        // hairstyleStudioAction.
        switch (this.kind) {
            case 0:
                return SearchScreenKt$SearchScreen$8$6$1$1.toggleDeleteMode(this.owner);
            default:
                return HairstyleStudioScreenKt.hairstyleStudioAction(this.owner);
        }
    }
}
