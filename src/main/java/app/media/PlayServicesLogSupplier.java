/*
 * Returns one of two fixed log strings when invoked. Kind 0 reports an empty video URL, and every
 * other kind reports that Google Play Services is available.
 */
package app.media;

import com.zaldavo.goglowai.MiraApplication;

import kotlin.jvm.functions.Function0;

public final class PlayServicesLogSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public PlayServicesLogSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "❌ 视频URL为空";
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "Google Play Services available";
        }
    }
}
