/*
 * Returns Settings.INSTANCE.serializer() on each invoke and caches nothing, so callers can defer
 * getting the serializer until needed.
 */
package app.navigation;

import com.zaldavo.goglowai.navigation.Settings;

import kotlin.jvm.functions.Function0;

public final class SettingsProvider implements Function0 {
    public SettingsProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Settings.INSTANCE.serializer();
    }
}
