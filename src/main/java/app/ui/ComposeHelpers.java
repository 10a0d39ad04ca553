/*
 * Static helpers, each wrapping a short fixed sequence of calls on a composer, a navigation object
 * or a scope.
 */
package app.ui;

import androidx.compose.runtime.Composer;


import androidx.navigation.NavController;

import o0.u1_2;

/**
 * Small shared helpers.
 */
public final class ComposeHelpers {

    /**
     * Adds the string hash to seed before multiplying, and overflow wraps silently. For example,
     * seed 1, factor 31 and text "a" (hash 97) give 31 * 98 = 3038. A null text throws.
     */
    public static int combineHash(int seed, int factor, String text) {
        return factor * (seed + text.hashCode());
    }

    public static void appendSpacer(float size, u1_2 scope, String label) {
        scope.c(new androidx.compose.ui.unit.Dp(size), label);
    }

    public static void applyAndSet(int key, Composer composer, int version,
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, Integer, kotlin.Unit> initializer) {
        composer.updateRememberedValue(key);
        composer.apply(version, initializer);
    }

    public static boolean configureNavigation(Composer navigator, boolean savedStateEnabled,
            int resultKey, NavController controller) {
        navigator.d0(savedStateEnabled);
        navigator.T(resultKey);
        return navigator.E(controller);
    }
}
