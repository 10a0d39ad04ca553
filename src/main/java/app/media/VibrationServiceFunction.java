/*
 * Callback returning a Chinese vibration-service-unavailable string for kind 0, the default
 * template-detail theme for kind 1, and ThemeSettings.currentTheme() for any other kind; both
 * themes are fetched again on each invoke.
 */
package app.media;

import com.zaldavo.goglowai.navigation.ThemeSettings;
import com.zaldavo.goglowai.ui.theme.TemplateDetailThemeTokensKt;

import kotlin.jvm.functions.Function0;

public final class VibrationServiceFunction implements Function0 {

    public final int kind;

    public VibrationServiceFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reads the helper instance so its class is initialized before logging
                HapticHelper helper = HapticHelper.instance;
                return "无法获取震动服务";
            case 1:
                return TemplateDetailThemeTokensKt.defaultTemplateDetailTheme();
            default:
                return ThemeSettings.currentTheme();
        }
    }
}
