/*
 * Forwards a composer and an Integer to e3_2.i and returns the result; it keeps no state.
 */
package app.ui;

import D.e3_2;

import kotlin.jvm.functions.Function2;

public final class SettingsItemLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return e3_2.i((androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}
