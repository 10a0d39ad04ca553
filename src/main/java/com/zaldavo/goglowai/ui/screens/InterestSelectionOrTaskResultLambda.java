/*
 * One-argument callback selected by kind: kind 0 toggles an InterestStyle in the captured
 * MutableState through toggleInterest, and other kinds pass the String argument and the captured
 * Function1 to passSessionId.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class InterestSelectionOrTaskResultLambda implements Function1 {

    public final int kind;

    public final Object target;

    /**
     * target comes before kind and must be a MutableState for kind 0 or a Function1 otherwise.
     */
    public InterestSelectionOrTaskResultLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return UserInfoCollectionScreenKt$UserInfoCollectionScreen$4$1$1.toggleInterest((MutableState) this.target, (InterestStyle) obj);
            default:
                return TaskResultScreenKt.passSessionId((String) obj, (Function1) this.target);
        }
    }
}
