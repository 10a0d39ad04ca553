/*
 * Defers one of two static calls behind Kotlin's Function0, chosen by the kind fixed at
 * construction, and hands back that call's result from invoke.
 */
package com.zaldavo.goglowai.ui.screens;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 expects an ArrayList target; any other kind expects androidx.compose.runtime.MutableState and calls setFlagFalse.
 */
public final class ArrayListTestAction implements Function0 {
    public final int kind;
    public final Object target;

    public ArrayListTestAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The cast is checked only when invoke runs, so a target of the wrong type fails
                // then with ClassCastException, not at construction.
                return InputScreenKt$InputScreen$10$2$2.logUpdatedConfig((ArrayList) target);
            default:
                return TestScreenKt.setFlagFalse((androidx.compose.runtime.MutableState) target);
        }
    }
}
