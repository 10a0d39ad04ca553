package com.zaldavo.goglowai.ui.components;

import V.l_2;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that keeps the original arguments. Given a composer and an Integer, it
 * redraws the scroll animation.
 */
public final class MouseScrollAnimationRenderer implements Function2 {
    public final l_2 modifier;
    public final long value;
    public final int changedFlags;
    public final int defaultFlags;

    public MouseScrollAnimationRenderer(int changedFlags, int defaultFlags, long value, l_2 modifier) {
        this.modifier = modifier;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        H.u_2 composer = (H.u_2) obj;
        // The order differs from the constructor: value and modifier come before the two flag
        // ints.
        return MouseScrollAnimationKt.renderMouseScrollAnimation(this.value, this.modifier, this.changedFlags, this.defaultFlags, composer, (Integer) obj2);
    }
}
