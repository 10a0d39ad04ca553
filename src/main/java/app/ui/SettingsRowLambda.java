/*
 * Forwards a composer and an Integer to E2_2.i and returns the result; it keeps no state.
 */
package app.ui;

import D.E2_2;

import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return E2_2.i((androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}
