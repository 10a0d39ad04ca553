package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget;

import kotlin.jvm.functions.Function0;

public final class NavigationTargetOrSubscriptionAction implements Function0 {

    public final int kind;

    public final Object payload;

    public NavigationTargetOrSubscriptionAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads payload as a NavigationTarget and every other kind reads it as MutableState.
        // Because payload is untyped, callers must pair them correctly.
        switch (this.kind) {
            case 0:
                return PhotoSelectionScreenKt$PhotoSelectionScreen$10$1.coinPurchaseNavigationMessage((NavigationTarget) this.payload);
            default:
                return SubscriptionManagementScreenKt.dismissLoginPrompt((MutableState) this.payload);
        }
    }
}
