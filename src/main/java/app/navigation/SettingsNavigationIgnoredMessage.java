/*
 * A no-argument Function0 whose invoke always returns one constant string and touches no other
 * state.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;

public final class SettingsNavigationIgnoredMessage implements Function0 {
    public SettingsNavigationIgnoredMessage() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "navigateToSettingsSafely: 忽略，当前页面未 RESUMED";
    }
}
