/*
 * Recomposition callback that hands MouseScrollAnimationKt.renderMouseScrollAnimation its inputs
 * and returns that result. These are the stored long value, modifier and flags, plus the Composer
 * and Integer from invoke.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class MouseScrollAnimationRenderer implements Function2 {
    public final Modifier modifier;
    public final long value;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The flag ints come first here but last in the render call, which takes the value before the
     * modifier.
     */
    public MouseScrollAnimationRenderer(int changedFlags, int defaultFlags, long value, Modifier modifier) {
        this.modifier = modifier;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The flags go in unmodified here, unlike the FaceGuide and dialog renderers, which OR in
        // 1 first.
        return MouseScrollAnimationKt.renderMouseScrollAnimation(this.value, this.modifier, this.changedFlags, this.defaultFlags, composer, (Integer) obj2);
    }
}
