/*
 * Bundles two captured values with a kind number into one single-argument function. On each call
 * it forwards both captured values and the call argument to one of two static helpers, chosen by
 * kind, and returns that helper's result.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.DisposableEffectScope;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1;
import androidx.compose.foundation.text.ContentResolverForSecureTextField;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects an interaction source and a cancel interaction and receives a Throwable; any
 * other kind expects a content resolver and settings observer and receives a
 * DisposableEffectScope.
 */
public final class a_2 implements Function1 {
    /**
     * Only 0 is matched explicitly, so any other value, whether negative or large, takes the
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * No types are checked here; a mismatched pair fails with a ClassCastException only when
     * invoked.
     */
    public a_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Throwable, so a null argument passes through the cast
                // unchanged.
                return AbstractClickableNode.K((MutableInteractionSource) this.first, (PressInteraction.Cancel) this.second, (Throwable) obj);
            default:
                return BasicSecureTextField_androidKt.a((ContentResolverForSecureTextField) this.first,
                        (BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1) this.second, (DisposableEffectScope) obj);
        }
    }
}
