/*
 * Callback returning a thumbnail cache-save failure string for kind 0, the
 * DefaultSettings.defaults field as read at invoke time for kind 1, and the result of
 * TemplateDetailScreenKt.noOpUnitForScreen for any other kind.
 */
package app.media;

import com.zaldavo.goglowai.ui.screens.TemplateDetailScreenKt;
import app.settings.DefaultSettings;

import kotlin.jvm.functions.Function0;

public final class ThumbnailCacheSaveFunction implements Function0 {

    public final int kind;

    public ThumbnailCacheSaveFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "❌ [VideoThumbnail] 缓存保存失败";
            case 1:
                return DefaultSettings.defaults;
            default:
                return TemplateDetailScreenKt.noOpUnitForScreen();
        }
    }
}
