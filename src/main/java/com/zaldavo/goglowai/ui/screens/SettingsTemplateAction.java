package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.auth.UserViewModel;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects a UserViewModel target; every other kind expects a Function0 passed to
 * invokeCallbackNoTopBar.
 */
public final class SettingsTemplateAction implements Function0 {
    public final int kind;
    public final Object target;

    public SettingsTemplateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SettingsScreenKt.confirmCollisionAction((UserViewModel) target);
            default:
                return TemplateDetailScreenKt.invokeCallbackNoTopBar((Function0) target);
        }
    }
}
