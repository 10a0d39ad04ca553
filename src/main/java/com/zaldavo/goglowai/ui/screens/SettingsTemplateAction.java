package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import com.zaldavo.goglowai.auth.UserViewModel;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects a UserViewModel target and confirms the account collision; every other kind
 * expects a Function0 and calls it.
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
                ((UserViewModel) target).confirmAccountCollision();
                return Unit.INSTANCE;
            default:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
        }
    }
}
