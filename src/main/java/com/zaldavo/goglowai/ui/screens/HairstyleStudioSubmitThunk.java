/*
 * Captures a prompt, a style, a Long id and a MutableState at construction. Each time it is
 * invoked, it passes all four in that order to the hairstyle studio lambda body.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class HairstyleStudioSubmitThunk implements Function0 {
    public final String prompt;
    public final String style;
    /**
     * A boxed Long, so the id may be null and is forwarded as it is.
     */
    public final Long id;
    public final MutableState state;

    public HairstyleStudioSubmitThunk(String prompt, String style, Long id, MutableState state) {
        this.prompt = prompt;
        this.style = style;
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return HairstyleStudioScreenKt.HairstyleStudioScreen$lambda$26(this.prompt, this.style, this.id, this.state);
    }
}
